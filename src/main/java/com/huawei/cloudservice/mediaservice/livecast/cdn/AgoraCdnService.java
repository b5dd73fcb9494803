package com.huawei.cloudservice.mediaservice.livecast.cdn;

import unnamed.CdnService;

/**
 * Agora 声网 Live Cdn
 *
 */
public class AgoraCdnService extends CdnService {
}
