package com.elmelin.householdpowerplants.jpush;

import cn.jpush.android.service.JCommonService;

/**
 * 继承通用类,不会有任何实现
 */
public class PushService extends JCommonService {
}
