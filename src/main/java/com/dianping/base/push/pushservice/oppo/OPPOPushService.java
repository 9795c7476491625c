package com.dianping.base.push.pushservice.oppo;

import com.coloros.mcssdk.PushService;

/**
 * The service that OPPO's push system hands its messages to.
 */
public class OPPOPushService extends PushService {
}
