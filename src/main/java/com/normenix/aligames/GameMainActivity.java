/*
 * Extends the Unity player activity with handler methods that each take a fastjson JSONObject and
 * either call an Android service (alarm, clipboard, view intents, orientation, media store) or
 * forward to JkSdkHelper. Each lifecycle, result, key and permission callback is also passed to
 * JKSdk. Most overrides call super first and then JKSdk. onActivityResult and onKeyDown ask JKSdk
 * first and let its boolean decide what happens next. onCreate runs JkSdkHelper.Init, which stores
 * this activity, so the login handler depends on onCreate having run.
 */
package com.normenix.aligames;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;

import com.alibaba.fastjson.JSONObject;
import com.bradedex.track.JKSdk;
import com.seltatra.utils.FileHelper;
import com.seltatra.utils.JkSdkHelper;
import com.seltatra.utils.NeatlyHelper;
import com.seltatra.utils.StorageUtil;
import com.seltatra.utils.Util;

import java.io.File;
import java.io.FileNotFoundException;

public class GameMainActivity extends UnityPlayerActivity {
    @Override
    protected void init(){
        // FileHelper keeps this context in a static field, and its loadFile and copyFile
        // dereference it, so this must run before either is used.
        FileHelper.Init(this);
    }
    /**
     * Relaunches the game by scheduling this activity 100 ms ahead on the wall clock (RTC, which
     * does not wake the device) and then killing the process. FLAG_CANCEL_CURRENT with request
     * code 0 replaces any earlier pending relaunch. The JSON argument is not read.
     */
    void ReStartGame(JSONObject json) {
        Intent restartIntent = new Intent(this, GameMainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                restartIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntent);
        System.exit(0);
    }
    /**
     * Reads the "content" key and places it on the clipboard as plain text under the fixed label
     * "Label", replacing whatever clip was there.
     */
    void CopyClipboard(JSONObject json) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        String content = json.getString("content");
        ClipData clipData = ClipData.newPlainText("Label", content);
        // Set it as primary clip
        cm.setPrimaryClip(clipData);
    }

    /**
     * Opens "url" with whatever app handles ACTION_VIEW for it; startActivity throws
     * ActivityNotFoundException when no app matches.
     */
    void OpenUrl(JSONObject json) {
        String url = json.getString("url");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    /**
     * Requests a change only when the current orientation differs from the one asked for. For
     * example, isPortrait=true while in landscape locks portrait; isPortrait=true while already in
     * portrait leaves the request untouched.
     */
    void SetOrientation(JSONObject json) {
        boolean isPortrait = json.getBoolean("isPortrait");
        if (isPortrait){
            if (this.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE )
            {
                this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 强制为竖屏
            }
        }else{
            if (this.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_PORTRAIT )
            {
                this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 强制为横屏
            }
        }
    }
    /**
     * Returns StorageUtil.readSystem unchanged and only logs it; the unit is whatever that helper
     * reports.
     */
    long GetFreeDiskSpace(JSONObject json){
        long rom =StorageUtil.readSystem();
        Util.NLogD("GetFreeDiskSpace"+rom);
        return rom;
    }
    /**
     * Inserts the file into the media store with fileName as title and no description. A missing
     * file is only printed, and the scan broadcast for filePath is sent in either case.
     */
    void SaveImageToAlbum(JSONObject json){
        String filePath = json.getString("filePath");
        String fileName = json.getString("fileName");
        try {
            MediaStore.Images.Media.insertImage(getContentResolver(),filePath,fileName,null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(filePath));
        intent.setData(uri);
        sendBroadcast(intent);
    }
    void LoginJK(JSONObject json){
        JkSdkHelper.ShowLogin();
    }
    void LogoutJK(JSONObject json){
        JkSdkHelper.Logout();
    }
    /**
     * The whole payload goes to JkSdkHelper.Pay, which reads the individual purchase keys itself.
     */
    void JKPay(JSONObject json){
        JkSdkHelper.Pay(json);
    }
    void JKAccountDelete(JSONObject json){
        JkSdkHelper.CancelAccount();
    }
    void JKShowPrivacyAgreement(JSONObject json){
        String name = json.getString("name");
        JkSdkHelper.ShowPrivacyAgreement(name);
    }
    void JKSetPermissionsManagement(JSONObject json){
        JkSdkHelper.SetPermissionsManagement();
    }
    void JKAddEvent(JSONObject json){
        JkSdkHelper.AddEvent(json);
    }
    void JKCustomEvent(JSONObject json){
        JkSdkHelper.CustomEvent(json);
    }
    /**
     * Shows the ID card view only when JKSdk reports that it should be shown.
     */
    void CheckIDCard(JSONObject json){
        if(JkSdkHelper.IsShowIDCardView()) JkSdkHelper.ShowIDCardView();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the activity exists before JKSdk.onCreate receives it; this
        // also registers every SDK listener.
        JkSdkHelper.Init(this, savedInstanceState);
        // Portrait is forced on every creation; SetOrientation can change it later.
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 强制为竖屏
    }

    @Override
    protected void onResume() {
        super.onResume();
        JKSdk.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JKSdk.onPause(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        JKSdk.onNewIntent(this, intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        JKSdk.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        JKSdk.onStop(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        JKSdk.onRestart(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JKSdk.onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Util.NLogD("onActivityResult requestCode=" + requestCode+ "resultCode="+resultCode);
        // super.onActivityResult runs only when JKSdk returns true; a false return keeps the
        // result away from the Unity parent.
        if (JKSdk.onActivityResult(this, requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        JKSdk.onSaveInstanceState(this, outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // JKSdk sees every key first; a true return consumes the key, so Unity never hears about a
        // back press the SDK handled. An unhandled back press notifies Unity and still reaches
        // super.
        if (JKSdk.onKeyDown(this, keyCode, event)) {
            return true;
        } else {
            if(keyCode == KeyEvent.KEYCODE_BACK) {
                NeatlyHelper.SendBackClick();
            }
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        Util.NLogD("onRequestPermissionsResult requestCode=" + requestCode);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The SDK receives the permission result after the parent activity has processed it.
        JKSdk.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
