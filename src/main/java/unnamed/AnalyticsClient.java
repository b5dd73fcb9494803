/*
 * Sets up the meeting client once per process and wires a shared Settings object into conference
 * configuration, analytics reporting and the chat connection. getInstance lazily creates the
 * single AnalyticsClient. init builds a ConferenceConfig and picks a user provider. It initializes
 * analytics only while AnalyticsState.initialized is false, and registers a ConfService under the
 * app id in ConferenceManager's services map. On every path, init ends by handing the provider to
 * ConfServiceManager and starting the logger connection with the app id.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.hianalytics.process.HiAnalyticsConfig;
import com.huawei.hianalytics.process.HiAnalyticsInstance;
import com.huawei.hianalytics.process.HiAnalyticsManager;
import com.huawei.hianalytics.util.HiAnalyticTools;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class AnalyticsClient extends Meeting {

    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees a fully built
     * object, which the double-checked locking there depends on.
     */
    public static volatile AnalyticsClient instance;

    /**
     * Answers the conference server's key requests.
     */
    public final NotifyHandler notifyHandler = new NotifyHandler();

    public Settings provider;

    public Settings config;

    /**
     * 获取单例
     *
     * @return AnalyticsClient
     */
    public static AnalyticsClient getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each building an instance.
        if (null == instance) {
            synchronized (AnalyticsClient.class) {
                if (null == instance) {
                    instance = new AnalyticsClient();
                }
            }
        }
        return instance;
    }

    @Override
    public void init(String accessKey, String token, WsEventListener listener) {
        this.accessKey = accessKey;
        this.token = token;
        // One Settings object serves as both config and provider, so a change made through either
        // field is seen through the other.
        this.config = this.provider = new Settings();
        ConferenceConfig.Builder config = new ConferenceConfig.Builder();
        config.userProvider = provider;
        config.appId = SystemContext.getAppId();

        ConferenceConfig conffig = new ConferenceConfig(config);
        ConferenceManager manager = ConferenceManager.getInstance();

        Context context = SystemContext.getContext();
        String appId = SystemContext.getAppId();
        if (manager == null) {
            throw null;
        }

        // A user provider registered globally on ConfServiceManager takes precedence over the one
        // from this config. Only when both are null is the whole setup block skipped, with just a
        // warning logged.
        UserProvider globalUserInfoData = ConfServiceManager.getInstance().getUserProvider();
        if ((globalUserInfoData == null ? conffig.userProvider : globalUserInfoData) == null) {
            LogManager.getInstance().warn("h0", "user provider is null");
        } else {
            ReportManager.getInstance().init(context, "CN");
            if (FeatureChecker.isInstalled("bundle_conf",
                    ModuleInfo.get(context.getApplicationContext().getApplicationContext()).modules)) {
                FeatureStatus.installState = new StringBuilder().append("1").append("1").toString();
                new StringBuilder().append("1").append("1").append("0").toString();
            }

            if ((Settings) conffig.userProvider == null) {
                throw null;
            }
            String token1 = AnalyticsClient.getInstance().token;

            // The flag is set before the collect URL is checked. When the URL is null, the
            // analytics instance is never built, and later init calls do not retry it.
            if (!AnalyticsState.initialized) {
                boolean isDebug = AppContext.isDebug();
                if (isDebug) {
                    HiAnalyticTools.enableLog(context);
                }
                AnalyticsState.initialized = true;
                String url = ReportManager.getInstance().getCollectUrl();
                String country = ReportManager.getInstance().countryCode;
                HiAnalyticsManager.openAegisRandom(true);
                // TextUtils.isEmpty is also true for null, so the params map always gets a
                // non-null country value.
                if (TextUtils.isEmpty(country)) {
                    country = "";
                }
                if (url != null) {
                    HiAnalyticsConfig operConfig = new HiAnalyticsConfig.Builder()
                            .setCollectURL(url)
                            .setEnableUUID(true)
                            .build();
                    HiAnalyticsConfig maintConfig = new HiAnalyticsConfig.Builder()
                            .setCollectURL(url)
                            .setEnableUUID(true)
                            .build();
                    HashMap<String, String> params = new HashMap<>();
                    params.put("country", country);
                    params.put("model", Build.MODEL);
                    params.put("app_version", CommonUtil.getAppVersion(context));
                    params.put("emui_version", String.valueOf(EmuiInfo.VersionHolder.version));
                    params.put("manufacturer", Build.MANUFACTURER);

                    // 按标签创建或刷新分析实例
                    HiAnalyticsInstance instance;
                    if (HiAnalyticsManager.getInstanceByTag("welinknow") == null) {
                        instance = new HiAnalyticsInstance.Builder(context)
                                .setOperConf(operConfig)
                                .setMaintConf(maintConfig)
                                .create("welinknow");
                    } else {
                        instance = new HiAnalyticsInstance.Builder(context)
                                .setOperConf(operConfig)
                                .setMaintConf(maintConfig)
                                .refresh("welinknow");
                    }

                    // User-id slots 0 and 1 both get the same token, and common-property slots 0
                    // and 1 both get the same device map. This matches the two identical configs
                    // passed as oper and maint.
                    if (instance != null) {
                        instance.setUpid(1, token1);
                        instance.setUpid(0, token1);
                        instance.setCommonProp(0, params);
                        instance.setCommonProp(1, params);
                        HiAnalyticsManager.setAppid(String.valueOf(appId));
                    }
                }
            }
            // The services map is created lazily here. The put below replaces any ConfService
            // already stored under the same app id, so repeated init calls keep one service per
            // app.
            if (manager.services == null) {
                manager.services = new ConcurrentHashMap<>();
            }
            ConfServiceManager configManager = ConfServiceManager.InstanceHolder.INSTANCE;
            if (configManager == null) {
                throw null;
            }
            configManager.context = context.getApplicationContext();
            ConfServiceManager configManager2 = ConfServiceManager.InstanceHolder.INSTANCE;
            configManager2.appId = appId;

            ConfService pRService = new ConfService(conffig);
            manager.services.put(conffig.appId, pRService);
            LogManager.getInstance().info("h0", "newConfService， service = " + conffig.serviceName);
        }


        // Runs even when no user provider was found, so ConfServiceManager ends up holding this
        // client's provider in every case.
        ConfServiceManager.InstanceHolder.INSTANCE.provider = this.provider;
        logger.init(SystemContext.getAppId());
    }

    /**
     * Field initializers run in the constructor, before any call to init, so logger is already set
     * when init reaches its last line. Its callback only logs the method name and host of a failed
     * call.
     */
    public final ChatConnection logger = new ChatConnection(new ConnectionCallback() {

        @Override
        public void onFailure(String methodName, String serverHost, int serverPort, boolean reconnect,
                boolean disconnect) {
            LogManager.getInstance().error("MeetingChatClient", methodName + "fail:" + serverHost);
        }
    });
}
