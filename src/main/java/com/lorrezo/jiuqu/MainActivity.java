/*
 * Bridges a Unity game to the BRSdk platform layer for protocol consent, permissions, login,
 * payment, role reporting, logout and exit. On creation the activity registers one event listener
 * and shows the protocol. When the protocol ends with success, the listener asks for phone-state
 * and storage permissions and calls onInit once that prompt completes. The public methods with
 * plain string parameters wrap SDK requests, and the SDK reports results back through the same
 * listener, which forwards several of them to Unity with UnitySendMessage as pipe-joined strings.
 * Activity results and permission results are also passed on to the SDK.
 */
package com.lorrezo.jiuqu;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.brsdk.android.bean.BRSdkPay;
import com.brsdk.android.bean.BRSdkRole;
import com.brsdk.android.bean.BRSdkState;
import com.brsdk.android.bean.BRSdkUser;
import com.brsdk.android.core.BRSdkApi;
import com.brsdk.android.event.BREventListener;
import com.brsdk.android.event.BRValueListener;
import com.brsdk.android.ui.BRUIPermission;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is registered before showProtocol so that onProtocolEnd, and every later
        // completion, already has a receiver.
        onConfigBrsdk();
        BRSdkApi.getInstance().showProtocol();  //显示协议 需要初始化之前执行
    }

    // 加群
    public boolean JoinQQGroup(String key) {
        Intent intent = new Intent();
        // The key is appended raw after an already percent-encoded URL, so it must itself be
        // URL-safe; for key abc the query ends in k%3Dabc.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        // startActivity throws when no installed app handles this scheme, so false tells the
        // caller the jump failed instead of crashing the activity.
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Despite the name, this checks phone-state and external-storage write permissions, not the
     * camera; onInit only runs directly when both are already granted.
     */
    public void getPermissionCamera(){
        int readPermissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        int writePermissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // checkSelfPermission yields 0 for granted and -1 for denied, so a log showing 0 and -1
        // means only storage access is missing.
        Log.e("Unity","readPermissionCheck:" + readPermissionCheck + "    writePermissionCheck:"+writePermissionCheck);

        if (readPermissionCheck == PackageManager.PERMISSION_GRANTED &&
                writePermissionCheck == PackageManager.PERMISSION_GRANTED) {

            BRSdkApi.getInstance().onInit();

        }else{
            // Request code 0 is used here; the result reaches onRequestPermissionsResult, which
            // only forwards it to the SDK, so onInit is not called from this branch.
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
            }, 0);
        }

    }

    private void onConfigBrsdk() {
        // This single listener receives every SDK completion; each handler branches on the state
        // code, and several forward the outcome to Unity.
        BRSdkApi.getInstance().setEventListener(new BREventListener() {
            //SDK初始化完成
            @Override
            public void onInitFinished(BRSdkState state) {
                if (state.getCode() == BRSdkState.Code.success) { //初始化成功
                    Toast.makeText(MainActivity.this, "初始化成功", Toast.LENGTH_SHORT).show();

                    // Init success goes to the Unity object named Camera with an empty message;
                    // failure only shows a toast, so Unity hears nothing in that case.
                    UnityPlayer.UnitySendMessage("Camera", "InitCallbackFunc", "");//发送给unity;
                } else {
                    Toast.makeText(MainActivity.this, "初始化失败", Toast.LENGTH_SHORT).show();
                }
            }

            //SDK登陆
            @Override
            public void onLoginFinished(BRSdkState state, BRSdkUser sdkUser) {
                if (state.getCode() == BRSdkState.Code.success) {
                    Toast.makeText(MainActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                    // The message format is uid|token, so uid 1001 and token t9 give 1001|t9; the
                    // receiver should split on the first pipe, since the token is not escaped.
                    UnityPlayer.UnitySendMessage("AndroidSDK", "OnLoginSuccess", sdkUser.getUid() + "|" + sdkUser.getToken());//发送给unity;
                } else {
                    Log.w("loginCallback", "sdk登录失败");
                    Toast.makeText(MainActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                    // Failure sends an empty string, so Unity tells the outcome apart by method
                    // name rather than by payload.
                    UnityPlayer.UnitySendMessage("AndroidSDK", "OnLoginFaild", "");//通知unity
                }
            }

            //SDK支付
            @Override
            public void onPayFinished(BRSdkState state, BRSdkPay sdkPay) {
                // PayCallbackFunc carries a status prefix: 0 for success, -1 for cancel, -2 for
                // any other code, then a pipe and the ext info; onSDKPay sets that field from
                // orderInfo, so cancelling order A1 would send -1|A1.
                if (state.getCode() == BRSdkState.Code.success) {
                    //支付成功
                    Toast.makeText(MainActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    UnityPlayer.UnitySendMessage("AndroidSDK", "PayCallbackFunc", "0" + "|" + sdkPay.getExtInfo());     //发送给unity;
                } else if (state.getCode() == BRSdkState.Code.cancel) {
                    //取消支付
                    Toast.makeText(MainActivity.this, "支付取消", Toast.LENGTH_SHORT).show();
                    UnityPlayer.UnitySendMessage("AndroidSDK", "PayCallbackFunc", "-1" + "|" + sdkPay.getExtInfo());     //发送给unity;
                } else {
                    //支付失败
                    Toast.makeText(MainActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    UnityPlayer.UnitySendMessage("AndroidSDK", "PayCallbackFunc", "-2" + "|" + sdkPay.getExtInfo());     //发送给unity;
                }
            }

            //SDK游戏信息上报
            @Override
            public void onUpRoleFinished(BRSdkState state, BRSdkRole sdkRole) {

                if (state.getCode() == BRSdkState.Code.success) {
                }
            }

            //SDK注销
            @Override
            public void onLogoutFinished(BRSdkState state) {
                // Only a successful logout reaches Unity; a failure just shows a toast.
                if (state.getCode() == BRSdkState.Code.success) {
                    UnityPlayer.UnitySendMessage("AndroidSDK", "OnLogoutSuccess", "");//发送给unity;
                } else {
                    Toast.makeText(MainActivity.this, "注销失败", Toast.LENGTH_SHORT).show();
                }
            }

            //SDK退出完成
            @Override
            public void onExitFinished(BRSdkState state) {
                if (state.getCode() == BRSdkState.Code.success) {
                } else if (state.getCode() == BRSdkState.Code.cancel) {
                }
            }

            //SDK协议展示结束
            @Override
            public void onProtocolEnd(BRSdkState state) {
                //隐私协议展示，同意后，弹出权限待处理
                if (state.getCode() == BRSdkState.Code.success) {
                    // This runs only when the protocol ends with success. Two permission entries
                    // are shown with their prompt texts, and the value callback then calls onInit
                    // without looking at the array it receives, so init proceeds whatever was
                    // granted.
                    BRSdkApi.getInstance().onPermission(new BRUIPermission.Permission[]{
                            //请求权限
                            new BRUIPermission.Permission()
                                    .setTitle("设备标识")                       //设置权限标题文本
                                    .setMessage("用于游戏性能追踪")            //设置权限内容文本
                                    .setPermission(Manifest.permission.READ_PHONE_STATE),           //设置权限
                            new BRUIPermission.Permission()
                                    .setTitle("写入文件内容")                  //设置权限标题文本
                                    .setMessage("用于游戏资源的下载和更新")    //设置权限内容文本
                                    .setPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)      //设置权限
                    }, new BRValueListener<BRUIPermission.Permission[]>() {           //权限回调函数
                        @Override
                        public void onValue(BRUIPermission.Permission[] permission) {
                            //权限弹窗已完成
                            BRSdkApi.getInstance().onInit();
                        }
                    }, true);
                }
            }
        });
    }

    //上报
    public void onSDKRoleEvent(String event, String roleId, String roleName, String roleLevel, String serverId, String serverName, String balance, String partyId, String partyName, String vipLevel, String rolePower, String reincarnation, String profession) {
        // Event codes 2 to 7 map to SDK events; any other string, such as 1 or 8, leaves unknown.
        // A null event throws NullPointerException at the string switch.
        BRSdkRole.Event roleEvent = BRSdkRole.Event.unknown;
        switch (event) {
            case "2"://进入游戏
                roleEvent = BRSdkRole.Event.online;
                break;

            case "3"://创建角色
                roleEvent = BRSdkRole.Event.create;
                break;

            case "4"://升级
                roleEvent = BRSdkRole.Event.levelUp;
                break;

            case "5"://切换帮派
                roleEvent = BRSdkRole.Event.toParty;
                break;

            case "6"://退出离线/退出游戏
                roleEvent = BRSdkRole.Event.offline;
                break;

            case "7"://其他
                roleEvent = BRSdkRole.Event.other;
                break;
        }
        // createTime is read from the clock on every report and truncated to whole seconds, so
        // 1234567890123 ms becomes 1234567890; gender is always sent as unknown.
        BRSdkRole sdkRole = new BRSdkRole()
                .setRoleId(roleId)                          //角色id
                .setRoleName(roleName)                      //角色名
                .setRoleLevel(roleLevel)                    //角色等级
                .setServerId(serverId)                      //服务器id
                .setServerName(serverName)                  //服务器名
                .setBalance(balance)                        //游戏币数量
                .setCreateTime("" + System.currentTimeMillis() / 1000)//角色创建时间戳 秒
                .setPartyId(partyId)                        //帮派id
                .setPartyName(partyName)                    //帮派名
                .setVipLevel(vipLevel)                      //VIP等级
                .setRolePower(rolePower)                 //战力
                .setRoleEvent(roleEvent)                    //事件类型
                .setReincarnation(reincarnation)            //转生名，没有则填""
                .setProfession(profession)          //职业名，没有则填""
                .setGender(BRSdkRole.Gender.unknown);       //性别
        BRSdkApi.getInstance().onUpRole(sdkRole);
    }

    //支付
    public void onSDKPay(String orderInfo, String productId, String productName, String productDesc, String moneyStr, int realMoney, String currencyName, String exchangeRate, String roleID, String roleName, String serverID, String serverName) {
        Log.d("Unity", "onSDKPay productId: " + productId);
        // Product count is fixed at 1, and the integer realMoney becomes the price. orderInfo is
        // stored as ext info, the field onPayFinished appends to its Unity message.
        BRSdkPay sdkPay = new BRSdkPay()
                .setExtInfo(orderInfo)
                .setProductId(productId)                             //商品id
                .setProductName(productName)                              //商品名
                .setProductDesc(productDesc)                             //商品描述
                .setProductCount("1")                            //商品数量
                .setProductPrice(realMoney)                              //商品金额
                .setCurrencyName(currencyName)                                  //货币名称
                .setExchangeRate(exchangeRate)                             //货币兑换比例
                .setRoleId(roleID)                               //角色id
                .setRoleName(roleName)                           //角色名
                .setServerId(serverID)                              //服务器id
                .setServerName(serverName);                            //服务器名
        BRSdkApi.getInstance().onPay(sdkPay);  //SDK支付
        Log.d("Unity", "onSDKPay AAAAAAAAAAAAAAAA: " + productId);
    }

    //登录
    public void onSDKLogin() {
        BRSdkApi.getInstance().onLogin();  //SDK弹出登陆框
    }

    //注销
    public void onSDKLogout() {
        BRSdkApi.getInstance().onLogout();  //SDK注销
    }

    //进入SDK
    public void onSDKInit() {
        
    }

    //退出
    @Override
    public void onBackPressed() {
        // There is no super call, so the back key does not close the activity here; the SDK exit
        // prompt is shown instead, the same as onSDKExit.
        BRSdkApi.getInstance().onExit();         //调用SDK退出弹窗
    }


    //退出SDK
    public void onSDKExit() {
        BRSdkApi.getInstance().onExit();         //调用SDK退出弹窗
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the Unity base activity and the SDK receive each activity result, with the base
        // class handling it first.
        super.onActivityResult(requestCode, resultCode, data);

        //请回调SDK此方法
        BRSdkApi.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding lets the SDK see grants for requests it made itself, and also request code 0
        // from getPermissionCamera.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //请回调SDK此方法
        BRSdkApi.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
