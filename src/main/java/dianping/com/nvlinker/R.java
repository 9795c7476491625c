package dianping.com.nvlinker;

public final class R
{
}
