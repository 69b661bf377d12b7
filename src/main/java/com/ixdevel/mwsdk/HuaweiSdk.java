/*
 * Connects a game platform layer to HMS account, game and in-app purchase services through one
 * lazily created instance, and reports every outcome through the SdkEventManager taken from
 * CHPlatform. initSDK registers lifecycle hooks. CHMWPermissionFinish then runs HMS init and the
 * update check. After that, onResume retries a failed init, pulls unconsumed purchases and sends a
 * game-begin event, while onPause sends game-end. Login tries a silent sign-in first and falls
 * back to the sign-in screen, whose result comes back through activityResult. A payment goes from
 * pay to checkBeforePay, then checkPayAfter, then either a price-based order or a server-supplied
 * product order; each purchase record that is found is posted to the backend by VerifyPay and
 * consumed once the backend accepts it.
 */
package com.ixdevel.mwsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.ixdevel.mwsdk.internal.IActivityCallback;
import com.ixdevel.mwsdk.internal.LoadingDialog;
import com.ixdevel.mwsdk.internal.SdkEventManager;
import com.ixdevel.mwsdk.internal.biz.InternalConfig;
import com.ixdevel.mwsdk.internal.biz.http.HttpClient;
import com.ixdevel.mwsdk.internal.biz.http.IRequestListener;
import com.ixdevel.mwsdk.internal.biz.http.Params;
import com.ixdevel.mwsdk.utils.LogUtil;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.game.common.SignInCenter;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.util.IapClientHelper;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.AppPlayerInfo;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayersClientImpl;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AccountAuthResult;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.utils.ResourceLoaderUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 华为SDK管理器
 */
public class HuaweiSdk {
    private static final String TAG = "HuaweiSdk";
    //state
    //-1默认
    //0初始化中
    //1已经初始化成功
    //2之前初始化失败了，需要重新调用一次init
    private int initState = -1;
    /**
     * Set from the current player on a successful login. While it is empty, gameBegin, gameEnd and
     * enterGame do nothing, and nothing in this class clears it again, logout included.
     */
    private String playerId;
    /**
     * Holds the transactionId returned by the last successful GAMEBEGIN event and is reused as the
     * event id for GAMEEND. It stays null until a begin succeeds, so gameEnd does nothing before
     * that.
     */
    private String sessionId = null;
    /**
     * 登录回调
     */
    private int mLoginRequestCode = 3000;
    /**
     * 检查环境调用回调
     */
    private int mIsEnvReadyRequestCode = 1003;
    /**
     * 支付code
     */
    private int mPayRequestCode = 6666;
    /**
     * Created on the first getInstance call. The constructor reads the event manager at that
     * moment, so CHPlatform must be set up before this class is first used.
     */
    private static HuaweiSdk instance;
    /**
     * 支付信息
     */
    private PayParams mData;
    /**
     * 事件事件管理分发
     */
    private SdkEventManager manager;
    /**
     * Created by setIapClient from the base context. showGoodsInfo and hwCreateOrder2 use it
     * without calling setIapClient, so they rely on checkBeforePay and checkPayAfter having
     * created it earlier in the same pay flow.
     */
    private IapClient mIapClient;
    /**
     * Time in milliseconds of the last purchase-screen result with code 0, -1, 1, 60051 or 60000.
     * It stays 0 until the first such result. onResumeHandlePay skips its purchase pull for 2000
     * ms after this time so that a purchase already being verified is not verified a second time.
     */
    long activityResultPaycodeTime = 0;
    /**
     * Set both when ownedPurchase starts and when its query finishes. onResumeHandlePay skips a
     * new pull within 5000 ms of either moment.
     */
    long ownedPurchaseLastTime = 0;

    public static HuaweiSdk getInstance() {
        if (instance == null) {
            instance = new HuaweiSdk();
        }
        return instance;
    }

    private HuaweiSdk() {
        // Keeps the manager obtained at construction time; every login, init, pay and logout
        // callback in this class goes through this reference.
        manager = CHPlatform.getInstance().getSdkEventManager();
    }

    /**
     * 处理进入游戏界面后拉账单
     */
    private void onResumeHandlePay() {
        // mData is set only by pay, so a session that never started a payment never pulls
        // purchases on resume.
        if (mData == null) {
            return;
        }
        // Example: a purchase result arrives at t=10000. A resume at t=11500 gives 1500 ≤ 2000 and
        // returns here; a resume at t=12100 gives 2100 and goes on to the next check.
        if (activityResultPaycodeTime != 0 && (System.currentTimeMillis() - activityResultPaycodeTime) <= 2000) {
            //2秒内有本地支付回调，不应该重复拉取账单，导致重复验证
            LogUtil.e(TAG, "onResumeHandlePay no need");
            return;
        }
        // Example: ownedPurchase last stamped the time at t=20000. A resume at t=24000 gives 4000
        // ≤ 5000 and skips; a resume at t=25001 pulls again.
        if (ownedPurchaseLastTime != 0 && (System.currentTimeMillis() - ownedPurchaseLastTime) <= 5000) {
            //5秒内已经拉取过账单，不再重复拉取
            LogUtil.e(TAG, "onResumeHandlePay no need2");
            return;
        }
        LogUtil.d(TAG, "onResumeHandlePay ownedPurchaseLastTime");
        ownedPurchase("onresume");
    }

    /**
     * 初始化
     */
    public void initSDK() {
        // Only registers the lifecycle callback; the HMS init itself waits for
        // CHMWPermissionFinish. Until this runs, activityResult receives nothing from the
        // platform, so login and purchase screens cannot report back.
        LogUtil.d(TAG, "initSDK");
        CHPlatform.getInstance().getSdkEventManager().setActivityCallback(new IActivityCallback() {
            @Override
            public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                // Every activity result is routed here; activityResult tells login, environment
                // and purchase results apart by request code.
                activityResult(activity, requestCode, resultCode, data);
            }

            @Override
            public void onBackPressed() {

            }

            @Override
            public void onConfigurationChanged(Configuration newConfig) {

            }

            @Override
            public void onCreate(Activity activity) {

            }

            @Override
            public void onDestroy(Activity activity) {

            }

            @Override
            public void onNewIntent(Intent newIntent) {

            }

            @Override
            public void onPause(Activity activity) {
                LogUtil.d(TAG, "onPause", activity);
                // Sends the game-end event when the activity pauses, using the session id stored
                // by the previous gameBegin.
                gameEnd();
            }

            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

            }

            @Override
            public void onRestart(Activity activity) {

            }

            @Override
            public void onResume(Activity activity) {
                LogUtil.d(TAG, "onResume", activity, initState);
                // State 2 means the last doInit failed. Each resume retries it until the init
                // succeeds and sets the state to 1.
                if (initState == 2) {
                    LogUtil.e(TAG, "onResume 触发重新调用初始化");
                    doInit();
                }
                // The purchase pull runs before gameBegin, and both start async tasks, so neither
                // waits for the other.
                onResumeHandlePay();
                gameBegin();
            }

            @Override
            public void onStart(Activity activity) {

            }

            @Override
            public void onStop(Activity activity) {

            }
        });
    }

    /**
     * 回调 支付、登录、检查环境
     */
    public void activityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Handles three request codes: login (3000), environment resolution (1003) and purchase
        // (6666). Any other code falls through without any effect.
        LogUtil.d(TAG, "activityResult", requestCode, resultCode, data);
        if (requestCode == mLoginRequestCode && data != null) {
            // The sign-in screen returns its result as a JSON string in this extra. An empty or
            // missing value leaves isLogin false, which is then reported as a login failure.
            String jsonSignInResult = data.getStringExtra("HUAWEIID_SIGNIN_RESULT");
            boolean isLogin = false;
            if (!TextUtils.isEmpty(jsonSignInResult)) {
                try {
                    AccountAuthResult signInResult = new AccountAuthResult().fromJson(jsonSignInResult);
                    // Determine whether the sign-in is successful.
                    if (0 == signInResult.getStatus().getStatusCode()) {
                        LogUtil.d(TAG, "Sign in success.", signInResult.toJson());
                        // Set the flag indicating whether the sign-in is successful.
                        isLogin = true;
                        // The account is stored in SignInCenter before the player query so that
                        // the games client can use the new sign-in.
                        SignInCenter.get().updateAuthAccount(signInResult.getAccount());
                        getCurrentPlayer();
                    } else {
                        LogUtil.e(TAG, "Sign in failed", signInResult.getStatus().getStatusCode());
                    }
                } catch (JSONException e) {
                    LogUtil.e(e, TAG, "Sign in failed", "Failed to convert json from signInResult.");
                }
            }
            // Covers a non-zero status, bad JSON and an empty extra; all of them report failure
            // code 4.
            if (!isLogin) {
                manager.onLoginResult(LoginResult.createFaileResult(4, "login error ~"));
            }
            return;
        }

        if (requestCode == mIsEnvReadyRequestCode && data != null) {
            // Reached after checkPayAfter launched the resolution for status 60050. That pay
            // attempt has already reported failure, so this branch only logs the outcome and does
            // not resume the purchase.
            int returnCode = IapClientHelper.parseRespCodeFromIntent(data);
            LogUtil.d(TAG, "mIsEnvReadyRequestCode parseRespCodeFromIntent", returnCode);
            if (returnCode == 0) {
                return;
            } else {
                //当前账号所在服务地为不支持IAP
                LogUtil.e(TAG, "当前账号所在服务地不支持IAP");
                return;
            }
        }

        if (requestCode == mPayRequestCode) {
            // A purchase-screen result without an Intent cannot be parsed, so it is reported as a
            // plain pay failure.
            if (data == null) {
                LogUtil.e(TAG, "onActivityResult mPayRequestCode2", "data is null");
                callBackFail("pay error");
                return;
            }
            // The client may not exist yet if this result arrives after the process was recreated,
            // so it is created here before parsing.
            setIapClient();
            PurchaseResultInfo purchaseResultInfo = mIapClient.parsePurchaseResultInfoFromIntent(data);
            int code = purchaseResultInfo.getReturnCode();
            String msg = purchaseResultInfo.getErrMsg();
            LogUtil.d(TAG, "onActivityResult mPayRequestCode2", code);
            switch (code) {
                case 0://支付成功
                    // Stamping the time before verification stops the resume that follows the
                    // purchase screen from pulling and verifying the same purchase again.
                    activityResultPaycodeTime = System.currentTimeMillis();
                    // Uses the cp order id from the stored mData and byCheck false, so the game
                    // later receives either a success callback or the retry dialog for this order.
                    VerifyPay verifyPay = new VerifyPay(mData.getOrderID(), false);
                    verifyPay.setPurchaseResultInfo(purchaseResultInfo);
                    verifyPay.check();
                    break;
                // Codes -1 and 1 share the 60051 ("already owned") handling: the game gets a
                // failure, and an owned-purchase pull verifies and consumes whatever is still
                // held, without a callback per item.
                case -1:
                case 1:
                case 60051://已购买
                    activityResultPaycodeTime = System.currentTimeMillis();
                    manager.onPayResult(PayResult.createFaileResult(10, "error:" + msg));
                    ownedPurchase("activityResult");
                    break;
                case 60000://取消支付
                    // A cancellation also stamps the time, so the resume that follows does not
                    // trigger a purchase pull.
                    activityResultPaycodeTime = System.currentTimeMillis();
                    manager.onPayResult(PayResult.createFaileResult(10, "取消支付"));
                    break;
                default:
                    // Other codes leave activityResultPaycodeTime unchanged, so the next resume
                    // may pull purchases, unless ownedPurchase ran within the last 5 s.
                    manager.onPayResult(PayResult.createFaileResult(10, "支付失败"));
                    break;
            }
            return;
        }
    }

    /**
     * 权限获取完成，进行sdk init与应用内升级
     */
    public void CHMWPermissionFinish() {
        // Runs the HMS init first and then the update check; the two run independently, since
        // doInit only starts an async task.
        LogUtil.d(TAG, "CHMWPermissionFinish");
        doInit();
        checkUpdate();
    }

    private void doInit() {
        LogUtil.d(TAG, "doInit", initState);
        // State 0 marks an init in progress. It becomes 1 or 2 only when the task's listener
        // fires.
        initState = 0;
        // Gives the HMS resource loader the platform's base context before any HMS client is
        // created.
        ResourceLoaderUtil.setmContext(CHPlatform.getInstance().getBaseContext());
        AccountAuthParams authParams = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME;
        JosAppsClient mJosAppsClient = JosApps.getJosAppsClient(CHPlatform.getInstance().getActivity());
        AntiAddictionCallback mAntiAddictionCallback = new AntiAddictionCallback() {
            @Override
            public void onExit() {
                LogUtil.d(TAG, "initTask onExit");
                // When the anti-addiction flow exits, the platform's progress indicator is
                // stopped.
                CHPlatform.getInstance().stopProgress();
            }
        };
        AppParams params = new AppParams(authParams, mAntiAddictionCallback);
        Task<Void> initTask = mJosAppsClient.init(params);
        initTask.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                LogUtil.d(TAG, "initTask onSuccess");
                // The state is set to 1 before the manager is notified, so a resume triggered by
                // that notification does not start doInit again.
                initState = 1;
                InitResult lResult = new InitResult();
                lResult.success = true;
                manager.onInitResult(lResult);
                // 显示浮标
                Games.getBuoyClient(CHPlatform.getInstance().getActivity()).showFloatWindow();

                // Pulls unconsumed purchases right after init so that purchases left from an
                // earlier run are verified and consumed.
                ownedPurchase("init");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                LogUtil.e(e, TAG, "initTask onFailure");
                // State 2 makes the next onResume call doInit again. The manager receives no init
                // result on failure.
                initState = 2;
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException)e;
                    int statusCode = apiException.getStatusCode();
                    LogUtil.e(TAG, "initTask onFailure", statusCode);
                }
            }
        });
    }

    private void checkUpdate() {
        AppUpdateClient mAppUpdateClient = JosApps.getAppUpdateClient(CHPlatform.getInstance().getActivity());
        // The activity is passed both to the client and to UpdateCallBack, which receives the
        // result of the update check.
        mAppUpdateClient.checkAppUpdate(CHPlatform.getInstance().getActivity(), new UpdateCallBack(CHPlatform.getInstance().getActivity()));
    }

    /**
     * 登录
     */
    public void login() {
        LogUtil.d(TAG, "login");
        // Silent sign-in shows no UI; it succeeds only when an earlier authorisation can be
        // reused.
        AccountAuthParams authParams = new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams();
        AccountAuthService mAuthService = AccountAuthManager.getService(CHPlatform.getInstance().getActivity(), authParams);

        Task<AuthAccount> task = mAuthService.silentSignIn();
        task.addOnSuccessListener(new OnSuccessListener<AuthAccount>() {
            @Override
            public void onSuccess(AuthAccount authAccount) {
                LogUtil.d(TAG, "login onSuccess", authAccount);
                SignInCenter.get().updateAuthAccount(authAccount);
                getCurrentPlayer();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Only an ApiException opens the sign-in screen. A failure of any other type ends
                // the login with no result reported to the manager.
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException)e;
                    LogUtil.e(e, TAG, "login onFailure", apiException.getStatusCode());
                    signInNewWay();
                }
            }
        });
    }

    /**
     * 游戏开始
     */
    private void gameBegin() {
        LogUtil.d(TAG, "gameBegin", playerId);
        if (!TextUtils.isEmpty(playerId)) {
            PlayersClient client = Games.getPlayersClient(CHPlatform.getInstance().getActivity());
            // A new random UUID serves as the event id for the begin event; the transactionId in
            // the reply, not this UUID, is what gameEnd sends later.
            String id = UUID.randomUUID().toString();
            Task<String> task = client
                    .submitPlayerEvent(playerId, id, "GAMEBEGIN");
            task.addOnSuccessListener(new OnSuccessListener<String>() {
                @Override
                public void onSuccess(String jsonRequest) {
                    LogUtil.d(TAG, "gameBegin onSuccess", jsonRequest);
                    try {
                        JSONObject data = new JSONObject(jsonRequest);
                        // If the reply is not JSON or lacks transactionId, the exception is only
                        // logged and sessionId keeps its previous value.
                        sessionId = data.getString("transactionId");
                    } catch (Exception e) {
                        LogUtil.e(e, TAG, "gameBegin error");
                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    LogUtil.e(e, TAG, "gameBegin onFailure");
                }
            });
        }
    }

    /**
     * 游戏结束
     */
    private void gameEnd() {
        LogUtil.d(TAG, "gameEnd", playerId, sessionId);
        // Without a logged-in player or a session id from a successful begin, no end event is
        // sent.
        if (TextUtils.isEmpty(playerId)) {
            return;
        }
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        PlayersClient client = Games.getPlayersClient(CHPlatform.getInstance().getActivity());
        Task<String> task = client
                .submitPlayerEvent(playerId, sessionId, "GAMEEND");
        task.addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtil.d(TAG, "gameEnd onSuccess", s);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                LogUtil.e(e, TAG, "gameEnd onFailure");
            }
        });
    }

    private void getCurrentPlayer() {
        // The cast assumes the games client returned is a PlayersClientImpl; a different type
        // would throw ClassCastException on this line.
        PlayersClientImpl client = (PlayersClientImpl)Games.getPlayersClient(CHPlatform.getInstance().getActivity());
        Task<Player> task = client.getCurrentPlayer();
        task.addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(Player player) {
                String result = "display:" + player.getDisplayName() + "\n"
                        + "playerId:" + player.getPlayerId() + "\n"
                        + "playerLevel:" + player.getLevel() + "\n"
                        + "timestamp:" + player.getSignTs() + "\n"
                        + "playerSign:" + player.getPlayerSign();
                LogUtil.d(TAG, "getCurrentPlayer", result);
                // playerId is stored before the success result is dispatched, so manager listeners
                // can rely on enterGame and the game events working by then.
                playerId = player.getPlayerId();
                LoginResult lSuccessResult = LoginResult.createSuccessResult();
                lSuccessResult.sdkUserId = playerId;
                manager.onLoginResult(lSuccessResult);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                String msg = "failure";
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException)e;
                    String result = "rtnCode:" + apiException.getStatusCode();
                    // The status code is appended with no separator, so status code N gives the
                    // message "failureN". Non-API exceptions keep the message "failure".
                    msg += apiException.getStatusCode();
                    LogUtil.e(e, TAG, "getCurrentPlayer onFailure" + result);
                }
                // The login failure uses code -1 here, whereas a failed sign-in screen reports
                // code 4 in activityResult.
                LoginResult lFailResult = LoginResult.createFaileResult(-1, msg);
                manager.onLoginResult(lFailResult);
            }
        });
    }

    private void signInNewWay() {
        Activity activity = CHPlatform.getInstance().getActivity();
        AccountAuthParams authParams = new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams();
        AccountAuthService mAuthService = AccountAuthManager.getService(activity, authParams);
        Intent intent = mAuthService.getSignInIntent();
        // The result comes back through the callback registered in initSDK to activityResult under
        // mLoginRequestCode, so initSDK must have run before this.
        activity.startActivityForResult(intent, mLoginRequestCode);
    }

    /**
     * 进入游戏
     */
    public void enterGame(UserExtraData extraData) {
        LogUtil.d(TAG, "enterGame", extraData, playerId);
        // Role data is saved only for a logged-in player; without one the call returns with no
        // error reported.
        if (TextUtils.isEmpty(playerId)) {
            return;
        }
        PlayersClient client = Games.getPlayersClient(CHPlatform.getInstance().getActivity());
        AppPlayerInfo appPlayerInfo = new AppPlayerInfo();
        // Maps the game's server, role level, role name and party name onto the HMS player-info
        // fields.
        appPlayerInfo.area = extraData.getServerName();
        appPlayerInfo.rank = extraData.getRoleLevel();
        appPlayerInfo.role = extraData.getRoleName();
        appPlayerInfo.sociaty = extraData.getPartyName();
        appPlayerInfo.playerId = playerId;
        Task<Void> task = client.savePlayerInfo(appPlayerInfo);
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                LogUtil.d(TAG, "enterGame onSuccess");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                LogUtil.e(e, TAG, "enterGame onFailure");
            }
        });
    }

    private void setIapClient() {
        if (mIapClient == null) {
            // Uses the application base context rather than the activity, so the client is not
            // tied to a single activity instance.
            mIapClient = Iap.getIapClient(CHPlatform.getInstance().getBaseContext());
        }
    }

    public void pay(final PayParams data) {
        LogUtil.d(TAG, "pay", data);
        // Later stages read mData and not this argument, so a second pay call during a flow
        // changes the order used by the steps still pending.
        mData = data;
        checkBeforePay();
    }

    private void checkBeforePay() {
        Activity activity = CHPlatform.getInstance().getActivity();
        // Without a live activity no loading dialog or purchase screen can be shown, so the pay
        // fails at once.
        if (activity == null || activity.isFinishing()) {
            LogUtil.e(TAG, "activity null");
            callBackFail("pay error");
            return;
        }
        LoadingDialog.start(activity);
        OwnedPurchasesReq ownedPurchasesReq = new OwnedPurchasesReq();
        // Price type 0 asks for consumable items, matching the type used for orders and product
        // queries.
        ownedPurchasesReq.setPriceType(0);
        setIapClient();
        Task<OwnedPurchasesResult> task = mIapClient.obtainOwnedPurchases(ownedPurchasesReq);
        task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                LoadingDialog.stop();
                // With no unconsumed purchases, the flow goes straight on to the environment
                // check.
                if (result == null || result.getInAppPurchaseDataList() == null || result.getInAppPurchaseDataList().isEmpty()) {
                    checkPayAfter();
                    return;
                }
                LogUtil.d(TAG, "checkBeforePay has list");
                for (int i = 0; i < result.getInAppPurchaseDataList().size(); i++) {
                    String inAppPurchaseData = result.getInAppPurchaseDataList().get(i);
                    LogUtil.d(TAG, "ownedPurchase list item", inAppPurchaseData);
                    // The signature list is read at the same index as the data list; each data
                    // entry and its signature are verified together.
                    String inAppSignature = result.getInAppSignature().get(i);
                    // Pending purchases are verified with byCheck true, so they produce no success
                    // callback and no retry dialog.
                    VerifyPay verifyPay = new VerifyPay(null, true);
                    verifyPay.setInAppData(inAppPurchaseData, inAppSignature);
                    verifyPay.check();
                }
                // The new payment is refused with 1003 after the pending verifications start; the
                // game has to call pay again once they are consumed.
                callBackFail("pay error(1003)");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                LoadingDialog.stop();
                LogUtil.e(e, TAG, "checkBeforePay onFailure");
                if (e instanceof IapApiException) {
                    IapApiException iapApiException = (IapApiException)e;
                    Status status = iapApiException.getStatus();
                    int returnCode = iapApiException.getStatusCode();
                    LogUtil.e(TAG, "ownedPurchase onFailure", status, returnCode);
                }
                // A failed ownership query does not block the payment; the flow goes on to the
                // environment check anyway.
                checkPayAfter();
            }
        });
    }

    private void checkPayAfter() {
        LogUtil.d(TAG, "checkPayAfter");
        Activity activity = CHPlatform.getInstance().getActivity();
        if (activity == null || activity.isFinishing()) {
            LogUtil.e(TAG, "activity null");
            callBackFail("pay error");
            return;
        }
        LoadingDialog.start(activity);
        setIapClient();
        Task<IsEnvReadyResult> task = mIapClient.isEnvReady();
        task.addOnSuccessListener(new OnSuccessListener<IsEnvReadyResult>() {
            @Override
            public void onSuccess(IsEnvReadyResult result) {
                LogUtil.d(TAG, "pay isEnvReady onSuccess");
                LoadingDialog.stop();
                // PMS_Config "1" selects the product-id flow, which asks the server for an id; any
                // other value, including null, orders by price.
                String PMS_Config = InternalConfig.getInstance().getSDKParams().getString("PMS_Config");
                LogUtil.d(TAG, "PMS_Config(0:非计费点模式 1：计费点模式)", PMS_Config);
                if ("1".equals(PMS_Config)) {//获取商品列表
                    getWaresID(mData);
                } else {//下单
                    hwCreateOrder(mData);
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                LogUtil.e(e, TAG, "pay onFailure");
                //环境配置
                LoadingDialog.stop();
                // The code starts at 1001 for non-IAP exceptions. It becomes the HMS status code
                // when there is one, or 1002 if launching the login resolution throws. Example:
                // status 60054 gives "pay error(60054)".
                int errorCode = 1001;
                if (e instanceof IapApiException) {
                    IapApiException iapApiException = (IapApiException)e;
                    Status status = iapApiException.getStatus();
                    errorCode = status.getStatusCode();
                    LogUtil.d(TAG, "pay onFailure status", status);
                    if (status.getStatusCode() == 60050) {//账号未登录
                        if (status.hasResolution()) {
                            try {
                                // The resolution's result returns to activityResult under
                                // mIsEnvReadyRequestCode.
                                status.startResolutionForResult(CHPlatform.getInstance().getActivity(), mIsEnvReadyRequestCode);
                            } catch (Exception exp) {
                                LogUtil.e(exp, TAG, "pay SendIntentException");
                                errorCode = 1002;
                            }
                        }
                    } else if (status.getStatusCode() == 60054) {//当前帐号所在服务地不支持IAP
                        LogUtil.e(TAG, "pay onFailure", "The current region does not support HUAWEI IAP.");
                    }
                }
                // Failure is reported even when the login resolution was launched, so the game
                // must start pay again after the user signs in.
                callBackFail("pay error(" + errorCode + ")");
            }
        });
    }

    private void hwCreateOrder(final PayParams data) {
        LogUtil.d(TAG, "hwCreateOrder", data);
        final Activity activity = CHPlatform.getInstance().getActivity();
        // The loading dialog is only shown on a live activity. The order request is sent even
        // without one, and the later resolution then receives that activity.
        if (activity != null && !activity.isFinishing()) {
            LoadingDialog.start(activity);
        }
        // 没有SKU时，按价格下单
        PurchaseIntentWithPriceReq req = new PurchaseIntentWithPriceReq();
        req.setCurrency("CNY");
        // The cp order id travels as the developer payload. It comes back in InAppPurchaseData and
        // VerifyPay sends it to the server as mw_order.
        req.setDeveloperPayload(data.getOrderID());
        req.setPriceType(0);
        req.setSdkChannel("1");
        req.setProductName(data.getProductName());
        // The amount is sent as a two-decimal string with a dot, so a price of 6.5 becomes "6.50"
        // whatever the device's locale.
        String amount = String.format(Locale.US, "%.2f", data.getPrice());
        req.setAmount(amount);
        req.setProductId(data.getProductId());
        req.setServiceCatalog("X6");
        req.setCountry("CN");
        setIapClient();
        Task<PurchaseIntentResult> task = mIapClient.createPurchaseIntentWithPrice(req);
        task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                LogUtil.d(TAG, "createPurchaseIntentWithPrice onSuccess", result.getPaymentData());
                LoadingDialog.stop();
                Status status = result.getStatus();
                LogUtil.d(TAG, "status", status);
                // A resolution opens the purchase screen; its outcome returns to activityResult
                // under mPayRequestCode, and only then is success or failure reported.
                if (status.hasResolution()) {
                    try {
                        status.startResolutionForResult(activity, mPayRequestCode);
                        return;
                    } catch (Exception exp) {
                        LogUtil.e(exp, TAG);
                    }
                } else {
                    LogUtil.e(TAG, "createPurchaseIntentWithPrice no hasResolution");
                }
                callBackFail("pay error(2001");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                LogUtil.e(e, TAG, "createPurchaseIntentWithPrice onFailure");
                LoadingDialog.stop();
                // 3001 is used when the exception carries no IAP status code.
                int returnCode = 3001;
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException)e;
                    returnCode = apiException.getStatusCode();
                    LogUtil.e(TAG, "getStatusCode", returnCode);
                    switch (returnCode) {
                        case 60051://已购买
                            // For an item that is already owned, a pull verifies and consumes it
                            // so that a later order can go through.
                            ownedPurchase("ORDER_PRODUCT_OWNED");
                            break;
                        case 60050://账号未登录
                        case 60055://需要用户处理后才能继续
                            Status status = apiException.getStatus();
                            if (status != null && status.hasResolution()) {
                                try {
                                    // The resolution for 60050 and 60055 is launched with request
                                    // code 8888.
                                    status.startResolutionForResult(activity, 8888);
                                } catch (IntentSender.SendIntentException e1) {

                                }
                            }
                            break;
                    }
                }
                // Every failure of this task reports a pay failure, including the cases that
                // launched a pull or a resolution above.
                callBackFail("pay error(" + returnCode + ")");
            }
        });
    }

    private void getWaresID(final PayParams data) {
        Params lParams = new Params();
        // Asks the backend for the product id that matches the game's product and price.
        lParams.setUrl("huawei/getWaresid");
        lParams.setKV("goods", data.getProductId());
        lParams.setKV("price", data.getPrice());
        HttpClient.postGetJson(lParams, new IRequestListener<JSONObject>() {
            @Override
            public void success(JSONObject jsonObject) {
                LogUtil.d(TAG, "getWaresid", jsonObject);
                if (jsonObject != null) {
                    // optString gives an empty string when waresid is missing, and that empty id
                    // still goes on to the product query.
                    String lWaresID = jsonObject.optString("waresid");
                    showGoodsInfo(lWaresID);
                } else {
                    callBackFail("get Waresid null");
                }
            }

            @Override
            public void failed(int code, String error) {
                LogUtil.e(TAG, "getWaresid failed", code, error);
                callBackFail("get Waresid error(" + error + ")");
            }
        });
    }

    private void showGoodsInfo(final String waresID) {
        Activity activity = CHPlatform.getInstance().getActivity();
        if (activity != null && !activity.isFinishing()) {
            LoadingDialog.start(activity);
        }
        //将商品id组成的列表，通过此接口去取商品信息
        List<String> productIdList = new ArrayList<>();
        // The query holds exactly the one product id returned by the server.
        productIdList.add(waresID);
        ProductInfoReq req = new ProductInfoReq();
        // PriceType: 0：消耗型商品  1：非消耗型商品  2：订阅型商品
        req.setPriceType(0);
        req.setProductIds(productIdList);
        Task<ProductInfoResult> task = mIapClient.obtainProductInfo(req);
        task.addOnSuccessListener(new OnSuccessListener<ProductInfoResult>() {
            @Override
            public void onSuccess(ProductInfoResult result) {
                LogUtil.d(TAG, "showGoodsInfo onSuccess");
                LoadingDialog.stop();
                List<ProductInfo> productList = result.getProductInfoList();
                // The product list is only logged. The order is placed with waresID even if the
                // list does not contain it.
                for (ProductInfo lProductInfo : productList) {
                    LogUtil.d(TAG, "ProductInfo", lProductInfo.getProductId());
                }
                hwCreateOrder2(waresID);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                LogUtil.e(e, TAG, "showGoodsInfo onFailure");
                // Obtain the product information failed.
                LoadingDialog.stop();
                callBackFail("pay error(get product error)");
            }
        });
    }

    private void hwCreateOrder2(final String productID) {
        // mData must still hold the order from pay, since its order id becomes the developer
        // payload.
        LogUtil.d(TAG, "hwCreateOrder", productID, mData.getOrderID());
        final Activity activity = CHPlatform.getInstance().getActivity();
        if (activity != null && !activity.isFinishing()) {
            LoadingDialog.start(activity);
        }
        PurchaseIntentReq req = new PurchaseIntentReq();
        req.setProductId(productID);
        //PriceType: 0：消耗型商品 1：非消耗型商品 2：订阅型商品
        req.setPriceType(0);
        req.setDeveloperPayload(mData.getOrderID());
        // Orders by product id instead of by price. The result returns through the same
        // purchase-screen path as hwCreateOrder.
        Task<PurchaseIntentResult> task = mIapClient.createPurchaseIntent(req);
        task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                Status status = result.getStatus();
                LogUtil.d(TAG, "hwCreateOrder onSuccess", status);
                LoadingDialog.stop();
                if (status.hasResolution()) {
                    try {
                        status.startResolutionForResult(CHPlatform.getInstance().getActivity(), mPayRequestCode);
                        return;
                    } catch (IntentSender.SendIntentException exp) {
                        LogUtil.e(exp, TAG, "hwCreateOrder SendIntentException");
                    }
                }
                callBackFail("pay error(2001");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                LogUtil.e(e, TAG, "hwCreateOrder onFailure");
                LoadingDialog.stop();
                // 2002 distinguishes a failed intent request from 2001, which means no purchase
                // screen could be launched.
                callBackFail("pay error(2002");
            }
        });
    }

    private void ownedPurchase(String from) {
        // from only labels the log entry and does not change the behaviour.
        LogUtil.d(TAG, "ownedPurchase", from);
        // Stamping the time at the start makes onResumeHandlePay skip while this query is still
        // running, not only after it finishes.
        ownedPurchaseLastTime = System.currentTimeMillis();
        OwnedPurchasesReq ownedPurchasesReq = new OwnedPurchasesReq();
        ownedPurchasesReq.setPriceType(0);
        setIapClient();
        Task<OwnedPurchasesResult> task = mIapClient.obtainOwnedPurchases(ownedPurchasesReq);
        task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                // Stamped again on completion, so the 5 s window in onResumeHandlePay counts from
                // the end of the query as well.
                ownedPurchaseLastTime = System.currentTimeMillis();
                if (result != null && result.getInAppPurchaseDataList() != null && !result.getInAppPurchaseDataList().isEmpty()) {
                    LogUtil.d(TAG, "ownedPurchase has list");
                    for (int i = 0; i < result.getInAppPurchaseDataList().size(); i++) {
                        String inAppPurchaseData = result.getInAppPurchaseDataList().get(i);
                        LogUtil.d(TAG, "ownedPurchase list item", inAppPurchaseData);
                        String inAppSignature = result.getInAppSignature().get(i);
                        // byCheck true: these records are verified and consumed quietly, because
                        // no order in the current flow waits for them.
                        VerifyPay verifyPay = new VerifyPay(null, true);
                        verifyPay.setInAppData(inAppPurchaseData, inAppSignature);
                        verifyPay.check();
                    }
                } else {
                    LogUtil.d(TAG, "ownedPurchase empty");
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                LogUtil.e(e, TAG, "ownedPurchase onFailure");
                ownedPurchaseLastTime = System.currentTimeMillis();
                if (e instanceof IapApiException) {
                    IapApiException iapApiException = (IapApiException)e;
                    Status status = iapApiException.getStatus();
                    int returnCode = iapApiException.getStatusCode();
                    LogUtil.e(TAG, "ownedPurchase onFailure", status, returnCode);
                }
            }
        });
    }

    private void comsumePurchase(String mPurchaseToken) {
        LogUtil.d(TAG, "comsumePurchase", mPurchaseToken);
        ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();
        // The token comes from the verified purchase record. Until it is consumed, the item keeps
        // showing up in owned-purchase queries, and those queries verify it again.
        req.setPurchaseToken(mPurchaseToken);
        setIapClient();
        Task<ConsumeOwnedPurchaseResult> task = mIapClient.consumeOwnedPurchase(req);
        task.addOnSuccessListener(new OnSuccessListener<ConsumeOwnedPurchaseResult>() {
            @Override
            public void onSuccess(ConsumeOwnedPurchaseResult result) {
                LogUtil.d(TAG, "comsumePurchase onSuccess", result.getConsumePurchaseData());
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                LogUtil.e(e, TAG, "comsumePurchase onFailure");
            }
        });
    }

    private void callBackFail(String error) {
        // Every pay failure in this class uses code 10; only the message tells the causes apart.
        manager.onPayResult(PayResult.createFaileResult(10, error));
    }

    public void logout() {
        LogUtil.d(TAG, "logout");
        AccountAuthParams authParams = new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams();
        AccountAuthService mAuthService = AccountAuthManager.getService(CHPlatform.getInstance().getActivity(), authParams);
        // Only a successful sign-out notifies the manager; a failure is just logged.
        Task<Void> task = mAuthService.signOut();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                LogUtil.d(TAG, "logout onSuccess");
                manager.onLogout();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                LogUtil.e(e, TAG, "logout onFailure");
            }
        });
    }

    /**
     * Carries one purchase record through parsing, backend verification, consumption and, for a
     * purchase made in the current flow, the final callback to the game.
     */
    class VerifyPay {

        /**
         * False for the result of the purchase screen, where the game gets a success callback or a
         * retry dialog. True for records found by ownership queries, which produce neither.
         */
        boolean byCheck;

        String strInAppPurchaseData;
        String strInAppDataSignature;
        int purchaseState;
        /**
         * Read from the purchase record and sent unchanged as the amount string, e.g. 600 becomes
         * "600".
         */
        long price;
        String sdkOrderId;
        long purchaseTime;
        String purchaseToken;//PurchaseToken（如需消耗需要）
        String developerPayload;
        /**
         * Null when byCheck is true; callBackSuccess then passes a null cp order.
         */
        String cpOrderId;

        public VerifyPay(String cpOrderId, boolean byCheck) {
            this.cpOrderId = cpOrderId;
            this.byCheck = byCheck;
        }

        public void setPurchaseResultInfo(PurchaseResultInfo purchaseResultInfo) {
            // If reading the result throws, both strings stay null and check still posts the
            // request with null content.
            try {
                strInAppPurchaseData = purchaseResultInfo.getInAppPurchaseData();
                strInAppDataSignature = purchaseResultInfo.getInAppDataSignature();
            } catch (Exception e) {
                LogUtil.e(e, TAG, "VerifyPay setPurchaseResultInfo");
            }
        }

        public void setInAppData(String strInAppPurchaseData, String strInAppDataSignature) {
            this.strInAppPurchaseData = strInAppPurchaseData;
            this.strInAppDataSignature = strInAppDataSignature;
        }

        private void setData() {
            try {
                // The purchase JSON is parsed here. If parsing throws, every field below keeps its
                // default (null or 0), yet check still goes on to the server request.
                InAppPurchaseData inAppPurchaseData = new InAppPurchaseData(strInAppPurchaseData);
                purchaseState = inAppPurchaseData.getPurchaseState();
                purchaseToken = inAppPurchaseData.getPurchaseToken();
                sdkOrderId = inAppPurchaseData.getOrderID();
                developerPayload = inAppPurchaseData.getDeveloperPayload();
                price = inAppPurchaseData.getPrice();
                purchaseTime = inAppPurchaseData.getPurchaseTime();
                LogUtil.d(TAG, "VerifyPay setData", cpOrderId, purchaseToken, sdkOrderId, developerPayload, price, strInAppPurchaseData, strInAppDataSignature, purchaseState, byCheck);
            } catch (Exception e) {
                LogUtil.e(e, TAG, "VerifyPay setData exp");
            }
        }

        /**
         * The success result carries the HMS order id and the cp order id so the game can match it
         * to its own order.
         */
        private void callBackSuccess() {
            //sdkOrderId可能取自于订单查询有部分内容为null ，先忽略不必要的信息
            PayResult payResult = PayResult.createSuccessResult();
            payResult.setSdkOrder(sdkOrderId);
            payResult.setCpOrder(cpOrderId);
            LogUtil.d(TAG, "callBackSuccess", sdkOrderId, cpOrderId);
            manager.onPayResult(payResult);
        }

        public void check() {
            LogUtil.d(TAG, "VerifyPay check");
            setData();
            // An empty HMS order id is only logged; the decision is left to the server.
            if (TextUtils.isEmpty(sdkOrderId)) {
                LogUtil.e(TAG, "VerifyPay check null sdkOrderId");
            }
            doServerCheck();//sdkOrderId为空时仍交给服务端校验
        }

        private void doServerCheck() {
            LogUtil.d(TAG, "doServerCheck");
            Params lParams = new Params();
            // Posts the raw purchase JSON and its signature along with the parsed fields; the
            // server's reply decides whether the purchase is consumed.
            lParams.setUrl("huawei/verifyPay");
            lParams.setKV("content", strInAppPurchaseData);
            lParams.setKV("pay_sign", strInAppDataSignature);
            lParams.setKV("mw_order", developerPayload);
            lParams.setKV("hw_order", sdkOrderId);
            lParams.setKV("amount", "" + price);
            lParams.setKV("pat_time", "" + purchaseTime);
            HttpClient.postGetJson(lParams, new IRequestListener<JSONObject>() {
                @Override
                public void success(JSONObject data) {
                    LogUtil.d(TAG, "doServerCheck success");
                    // Consumption starts before the game is told of success, and its result does
                    // not affect that callback.
                    comsumePurchase(purchaseToken);
                    if (!byCheck) {
                        callBackSuccess();
                    }
                }

                @Override
                public void failed(int code, String error) {
                    LogUtil.e(TAG, "doServerCheck failed", code, error);
                    // For byCheck records a failed check is only logged; the purchase stays
                    // unconsumed and is retried by the next ownership query.
                    if (!byCheck) {
                        showRetryDialog(error);//服务端校验失败，由用户选择重新校验或取消
                    }
                }
            });


        }

        public void showRetryDialog(final String error) {
            // The dialog is built on the platform's current activity at the time of the failure.
            new AlertDialog.Builder(CHPlatform.getInstance().getActivity()).setTitle("支付成功，校验失败，请重试:" + error).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    LogUtil.d(TAG, "showRetryDialog cancel");
                    // Cancelling reports a pay failure, but the purchase stays unconsumed, so a
                    // later ownership query verifies it again with byCheck true.
                    callBackFail("cancel(" + error + ")");
                }
            }).setPositiveButton("重试", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    LogUtil.d(TAG, "showRetryDialog ok");
                    // Retrying posts the same stored data again; each failure opens a new dialog
                    // until the check succeeds or the user cancels.
                    doServerCheck();
                }
            }).create().show();
        }
    }
}
