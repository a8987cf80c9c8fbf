package com.vallavia.bugentuan.application;

import android.app.Activity;

/**
 * 所有普通页面的基类。标题栏由清单中的主题去掉；页面自己向 ScreenManager 登记。
 */
public class BgtBaseActivity extends Activity {
}
