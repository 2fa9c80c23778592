/*
 * Runs MainActivity under Robolectric and checks what it passes to BRSdkApi and to the game by
 * reading info-level Android log lines tagged "BRSdk" and "Unity". Each test starts a new activity
 * through the manifest's launcher intent. BRSdkApi is one static instance whose login and billing
 * outcomes are set by reflection. Those outcomes carry from one test to the next, so resetSdk
 * restores them after every test.
 */
package com.lorrezo.jiuqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.brsdk.android.bean.BRSdkState.Code;
import com.brsdk.android.core.BRSdkApi;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Runs each job from MainActivity as Android launches it from the manifest; "mvn -B test -Dtest=MainActivityTest#start" is the start. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Tests index this array as 0 and 1 to build expected log lines, so the order must match the
     * order MainActivity uses when it prompts for and requests these permissions.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * These are the same values BRSdkApi starts with: login succeeds and payment fails.
     */
    @After
    public void resetSdk() throws Exception {
        setSdk("loginCode", Code.success);
        setSdk("payCode", Code.fail);
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = launch();
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApp);
        assertEquals(Stage.RESUMED, ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(activity));
        assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof UnityPlayer);

        // Exactly four lines show the startup order: protocol, one onPermission line per
        // permission, then init. No login or other call happens at launch.
        List<String> sdk = log("BRSdk");
        assertEquals("showProtocol -> success", sdk.get(0));
        // Each line comes from Permission.toString, which joins title, message and permission name
        // with spaces.
        assertEquals("onPermission 设备标识 用于游戏性能追踪 " + PERMISSIONS[0], sdk.get(1));
        assertEquals("onPermission 写入文件内容 用于游戏资源的下载和更新 " + PERMISSIONS[1], sdk.get(2));
        assertEquals("onInit -> success", sdk.get(3));
        assertEquals(4, sdk.size());
        // The camera callback is the only message sent to the game while the activity launches.
        assertEquals(List.of("Camera.InitCallbackFunc()"), log("Unity"));
        assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void joinQQGroup() throws Exception {
        MainActivity activity = launch();
        assertTrue(activity.JoinQQGroup("abc"));
        // The key reaches the started intent URL-encoded, so "&k=abc" shows up as "%26k%3Dabc".
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("%26k%3Dabc"));

        // With checkActivities(true), startActivity throws when nothing can handle the intent. The
        // test then expects JoinQQGroup to return false rather than throw.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertFalse(activity.JoinQQGroup("abc"));
    }

    @Test
    public void login() throws Exception {
        MainActivity activity = launch();
        activity.onSDKLogin();
        // The message is "uid|token". The uid comes from BRSdkApi's counter, which starts at 10001
        // and keeps rising across tests, so the pattern accepts any digits. The token is a
        // 36-character UUID.
        assertTrue(last("Unity").matches("AndroidSDK\\.OnLoginSuccess\\(\\d+\\|[0-9a-f-]{36}\\)"));

        // With loginCode set to fail, BRSdkApi passes a null user to the listener.
        setSdk("loginCode", Code.fail);
        activity.onSDKLogin();
        assertEquals("AndroidSDK.OnLoginFaild()", last("Unity"));
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logout() throws Exception {
        MainActivity activity = launch();
        activity.onSDKLogin();
        activity.onSDKLogout();
        assertEquals("AndroidSDK.OnLogoutSuccess()", last("Unity"));

        // The second logout finds no user, so BRSdkApi reports fail. The activity then shows a
        // toast and sends nothing to the game, so the count of Unity lines stays the same.
        int sent = log("Unity").size();
        activity.onSDKLogout();
        assertEquals("注销失败", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, log("Unity").size());
    }

    @Test
    public void pay() throws Exception {
        MainActivity activity = launch();
        pay(activity);
        // The default payCode is fail, which gives -2. Success gives 0 and cancel gives -1, each
        // followed by the order's extInfo after the bar.
        assertEquals("AndroidSDK.PayCallbackFunc(-2|order42)", last("Unity"));
        // The log shows count=1 although no argument passed to onSDKPay is "1", so MainActivity
        // fixes the count itself.
        assertTrue(log("BRSdk").contains("onPay productId=p1 count=1 price=6 extInfo=order42 -> fail"));

        setSdk("payCode", Code.success);
        pay(activity);
        assertEquals("AndroidSDK.PayCallbackFunc(0|order42)", last("Unity"));

        setSdk("payCode", Code.cancel);
        pay(activity);
        assertEquals("AndroidSDK.PayCallbackFunc(-1|order42)", last("Unity"));
    }

    @Test
    public void roleEvent() throws Exception {
        MainActivity activity = launch();
        // Both bounds are in whole seconds, so createTime must be a Unix time in seconds taken
        // during the call.
        long before = System.currentTimeMillis() / 1000;
        activity.onSDKRoleEvent("4", "r1", "name", "10", "s1", "server", "0", "", "", "1", "100", "", "");
        long after = System.currentTimeMillis() / 1000;
        // Splitting on '=' or space turns "onUpRole event=levelUp roleId=r1 createTime=T" into
        // seven parts. The event is at index 2, the roleId at 4 and the time at 6.
        String[] report = last("BRSdk").split("[= ]");
        assertEquals("levelUp r1", report[2] + " " + report[4]);
        long createTime = Long.parseLong(report[6]);
        assertTrue(before <= createTime && createTime <= after);

        // Event code "4" gave levelUp, while "8" gives unknown.
        activity.onSDKRoleEvent("8", "r1", "name", "10", "s1", "server", "0", "", "", "1", "100", "", "");
        assertTrue(last("BRSdk").startsWith("onUpRole event=unknown "));
    }

    @Test
    public void exit() throws Exception {
        MainActivity activity = launch();
        // The back key is dispatched as a down and up pair. The activity is finishing because
        // BRSdkApi.onExit calls finish on the activity it last received when that activity
        // resumed.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("onExit -> success", last("BRSdk"));
        assertTrue(activity.isFinishing());

        // A new launch is needed because the first activity is already finishing.
        activity = launch();
        activity.onSDKExit();
        assertEquals("onExit -> success", last("BRSdk"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void getPermissionCamera() throws Exception {
        MainActivity activity = launch();
        activity.getPermissionCamera();
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(0, request.requestCode);
        assertEquals(List.of(PERMISSIONS), List.of(request.requestedPermissions));
        // BRSdkApi logs the grant results as ints: PERMISSION_GRANTED is 0 and PERMISSION_DENIED
        // is -1, which gives "[0, -1]".
        activity.onRequestPermissionsResult(0, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("onRequestPermissionsResult 0 [" + PERMISSIONS[0] + ", " + PERMISSIONS[1] + "] [0, -1]", last("BRSdk"));

        // Once both permissions are granted, the call must send exactly one new message, the
        // camera callback.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        int sent = log("Unity").size();
        activity.getPermissionCamera();
        assertEquals(sent + 1, log("Unity").size());
        assertEquals("Camera.InitCallbackFunc()", last("Unity"));
    }

    /** Launches the activity that the manifest names for the launcher. */
    private static MainActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // This fails if the manifest's launcher activity is no longer MainActivity.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start, resume and visible, so the activity ends up resumed.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static void pay(MainActivity activity) {
        activity.onSDKPay("order42", "p1", "gems", "60 gems", "6", 6, "CNY", "10", "r1", "name", "s1", "server");
    }

    /** Sets the outcome of the SDK stand-in's login box or billing. */
    private static void setSdk(String field, Code code) throws Exception {
        // The fields loginCode and payCode are private and found by name, so renaming either makes
        // this throw NoSuchFieldException.
        Field outcome = BRSdkApi.class.getDeclaredField(field);
        outcome.setAccessible(true);
        outcome.set(BRSdkApi.getInstance(), code);
    }

    /** What the stand-ins logged: MainActivity's own lines under "Unity" are debug and error. */
    private static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Only Log.INFO entries count, and the fixed indices in start rely on this filter.
            if (item.type == Log.INFO) {
                messages.add(item.msg);
            }
        }
        return messages;
    }

    private static String last(String tag) {
        List<String> messages = log(tag);
        // If the tag has no info line, this throws IndexOutOfBoundsException and fails the test.
        return messages.get(messages.size() - 1);
    }
}
