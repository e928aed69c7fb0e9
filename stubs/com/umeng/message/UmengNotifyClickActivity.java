// Stand-in for UMeng push's UmengNotifyClickActivity (com.umeng.umsdk:push): a plain Activity; the push
// service that would hand it a message is not rebuilt.
package com.umeng.message;

import android.app.Activity;

public class UmengNotifyClickActivity extends Activity {
}
