package dianping.com.network_dns;

public final class R
{
}
