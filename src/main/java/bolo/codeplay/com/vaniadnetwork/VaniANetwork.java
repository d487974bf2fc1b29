/*
 * Serves one image-and-link entry (VaniA) chosen at random, and tracks how often each company id
 * is shown and clicked. createAd fills the shared list: from the network while the "load from
 * network" flag is set, which it is by default, otherwise from the preference cache, falling back
 * to the network on a cache miss. A network reply clears the flag and records the fetch time; once
 * four hour boundaries have passed, the flag is set again for the next load. showAd picks an entry
 * and hands it to a VaniAView, or tells the listener to show its own content for the default
 * entry. checkAndSync uploads nonzero counters at most every four hours and subtracts what was
 * sent.
 */
package bolo.codeplay.com.vaniadnetwork;

import bolo.codeplay.com.bolo.application.BoloApplication;
import bolo.codeplay.com.bolo.base.BaseModel;
import bolo.codeplay.com.bolo.base.BaseParser;
import bolo.codeplay.com.bolo.base.BaseService;
import bolo.codeplay.com.bolo.base.ResponseInterface;
import bolo.codeplay.com.bolo.utils.PreferenceUtils;
import bolo.codeplay.com.bolo.utils.Utility;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VaniANetwork {

    /**
     * Codes passed to VaniAsListener.onFailed.
     */
    public final class Reason {
        public static final int IMAGE_FAILED_TO_LOAD = 0;
        public static final int A_NOT_CREATED = 1;

    }

    /**
     * Lazily created by singleInstance and cleared by destroyInstance.
     */
    public static VaniANetwork vaniANetwork;
    private static final String TAG = "VaniANetwork";
    private final String AS_CACHE_KEY = "pref_as";
    /**
     * Company id of the default entry: showAd routes it to showOriginalA and syncToServer never
     * uploads it.
     */
    private final int DEFAULT_A = -1;
    /**
     * Null until loaded; the network callback replaces it asynchronously, so a showAd right after
     * createAd may still read the cache.
     */
    private List<VaniA> aList;

    private VaniANetwork() {
    }

    /**
     * After destroyInstance this builds a fresh instance whose list is null again.
     */
    public static synchronized VaniANetwork singleInstance() {
        if (vaniANetwork == null) {
            vaniANetwork = new VaniANetwork();
        }
        return vaniANetwork;
    }

    public void createAd() {
        _loadAds();
    }

    /**
     * Empty list case: nextInt(0) in getVaniA throws, the default entry is returned, and the
     * listener gets showOriginalA rather than onFailed.
     */
    public void showAd(VaniAView vaniAView, VaniAsListener vaniAsListener) {
        if (aList == null) {
            aList = PreferenceUtils.getInstance().getList(AS_CACHE_KEY, new TypeToken<List<VaniA>>() {
            });
            if (aList == null) {
                vaniAsListener.onFailed(Reason.A_NOT_CREATED);
                return;
            }
        }
        VaniA vaniA = getVaniA();
        if (vaniA.getCompanyId() == DEFAULT_A) {
            vaniAsListener.showOriginalA();
        } else {
            vaniAView.setVaniA(vaniA, vaniAsListener);
        }
    }

    public void destroyInstance() {
        aList = null;
        vaniANetwork = null;
    }

    /**
     * aList may be null here; syncToServer then reads the cached list.
     */
    public void checkAndSync() {
        if (isSyncTimeAvailable()) {
            try {
                syncToServer(aList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void _loadAds() {
        // The flag defaults to true, so the first load always goes to the network.
        if (VaniImpressionPreference.shouldLoadFromNetwork()) {
            loadFromNetwork();
        } else {
            // This only re-arms the flag; the current call still reads the cache.
            checkExceedNetworkTimeToReset();
            aList = PreferenceUtils.getInstance().getList(AS_CACHE_KEY, new TypeToken<List<VaniA>>() {
            });
            if (aList == null) {
                loadFromNetwork();
            }
        }
    }

    private VaniA getVaniA() {
        if (aList == null) {
            return VaniA.createDefaultAd();
        }
        try {
            // Uniform random pick; any exception, such as nextInt(0) on an empty list, yields the
            // default entry.
            return aList.get(new Random().nextInt(aList.size()));
        } catch (Exception e) {
            return VaniA.createDefaultAd();
        }

    }

    private List<VaniA> loadFromLocalAssets() {
        return parseJson(Utility.loadJSONFromAsset(BoloApplication.getApplication(), "vani_as.json"));
    }

    private void loadFromNetwork() {
        new VaniAService().loadA(new ResponseInterface() {
            @Override
            public void onResponse(BaseModel model, String response) {
                // A null response falls back to the bundled asset without clearing the flag or the
                // fetch time, so the next load tries the network again; either way the result is
                // cached.
                if (response == null) {
                    aList = loadFromLocalAssets();
                } else {
                    aList = parseJson(response);
                    VaniImpressionPreference.setLoadFromNetwokStatus(false);
                    VaniImpressionPreference.setLastNetworkFetchTime(System.currentTimeMillis());
                }
                PreferenceUtils.getInstance().setList(AS_CACHE_KEY, aList);
            }
        });
    }

    /**
     * Expects an object with a "data" array; malformed JSON gives an empty list, not null.
     */
    private List<VaniA> parseJson(String response) {
        List<VaniA> aList;
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            final Gson gson = new Gson();
            aList = gson.fromJson(jsonArray.toString(), new TypeToken<List<VaniA>>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
            aList = new ArrayList<>();
        }
        return aList;
    }

    /**
     * Builds one object per counted id, e.g. id 7 with 3 impressions and 0 clicks becomes
     * {"id":7,"impre":3,"click":0}; ids with both counts at zero are left out.
     */
    private void syncToServer(List<VaniA> aList) throws JSONException {
        if (aList == null) {
            aList = PreferenceUtils.getInstance().getList(AS_CACHE_KEY, new TypeToken<List<VaniA>>() {
            });
            if (aList == null) {
                return;
            }
        }
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        for (VaniA vaniA : aList) {
            if (vaniA.getCompanyId() == DEFAULT_A) {
                continue;
            }
            JSONObject object = new JSONObject();
            object.put("id", vaniA.getCompanyId());
            int impr = VaniImpressionPreference.getImpr(vaniA.getCompanyId());
            int clicked = VaniImpressionPreference.getClicked(vaniA.getCompanyId());
            object.put("impre", impr);
            object.put("click", clicked);
            if (impr > 0 || clicked > 0) {
                jsonArray.put(object);
            }
        }
        // With nothing to send no request is made and the sync time is not updated, so the next
        // checkAndSync checks again.
        if (jsonArray.length() != 0) {
            jsonObject.put("data", jsonArray);
            new VaniAService().syncA(jsonObject, new ResponseInterface() {
                @Override
                public void onResponse(BaseModel model, String response) {
                    if (response != null) {
                        VaniImpressionPreference.setLastSyncTime(System.currentTimeMillis());
                        // Counters are reduced by the sent amounts only after a non-null response,
                        // so a failed request keeps them for the next sync.
                        reduceSyncedData(jsonArray);
                    }
                }
            });
        }
    }

    /**
     * Subtracting instead of zeroing keeps counts recorded while the request was in flight: 3 sent
     * and 5 stored now leaves 2.
     */
    private static void reduceSyncedData(JSONArray sentArray) {
        for (int i = 0; i < sentArray.length(); i++) {
            JSONObject sent = sentArray.optJSONObject(i);
            int id = sent.optInt("id");
            String imprKey = VaniImpressionPreference.createKey(VaniImpressionPreference.IMPRESSION_COUNT, id);
            String clickKey = VaniImpressionPreference.createKey(VaniImpressionPreference.CLICKED_COUNT, id);
            PreferenceUtils.getInstance().putPreference(imprKey, PreferenceUtils.getInstance().getInt(imprKey) - sent.optInt("impre"));
            PreferenceUtils.getInstance().putPreference(clickKey, PreferenceUtils.getInstance().getInt(clickKey) - sent.optInt("click"));
            VaniImpressionPreference.setSyncStatus(id, true);
        }
    }

    private static boolean isSyncTimeAvailable() {
        long time = VaniImpressionPreference.getLastSyncTime();
        long curTime = System.currentTimeMillis();
        // Each timestamp is truncated to whole hours before subtracting, so this counts hour
        // boundaries crossed: 10:59 to 14:00 gives 4 although only 3 h 01 min passed.
        int hours = (int) (TimeUnit.MILLISECONDS.toHours(curTime) - TimeUnit.MILLISECONDS.toHours(time));
        return hours >= 4;
    }


    private static void checkExceedNetworkTimeToReset() {
        long time = VaniImpressionPreference.getLastNetworkFetchTime();
        long curTime = System.currentTimeMillis();
        int hours = (int) (TimeUnit.MILLISECONDS.toHours(curTime) - TimeUnit.MILLISECONDS.toHours(time));
        if (hours >= 4) {
            VaniImpressionPreference.setLoadFromNetwokStatus(true);
        }
    }

    /**
     * showOriginalA is called instead of showing a view when the chosen entry is the default one.
     */
    public interface VaniAsListener {
        void onALoaded(VaniA vaniA);

        void onFailed(int reason);

        void onAClicked(VaniA vaniA);

        void showOriginalA();
    }


    public static class VaniAService extends BaseService {

        /**
         * The private constructor limits creation to the enclosing class.
         */
        private VaniAService() {
        }

        /**
         * loadA fetches the entry list; syncA posts the counter object built by syncToServer.
         */
        public void loadA(ResponseInterface responseInterface) {
            jsonGetReq(BoloApplication.getApplication().getApplicationContext(), "https://theme.voiceapp.example/a/vaniA.json", new BaseParser(), responseInterface);
        }

        public void syncA(JSONObject jsonObject, ResponseInterface responseInterface) {
            jsonObjReq(BoloApplication.getApplication().getApplicationContext(), "https://www.voiceapp.example/api/impr.php", jsonObject, new BaseParser(), responseInterface);
        }
    }

    /**
     * Per-id values live under keys of the form prefix_id; createKey("impression_count", 7) gives
     * "impression_count_7".
     */
    public static class VaniImpressionPreference {


        private static final String IMPRESSION_COUNT = "impression_count";
        private static final String CLICKED_COUNT = "clicked_count";
        private static final String IS_SYNC = "vani_is_sync";
        private static final String LAST_NETWORK_FETCH_TIME = "last_network_time";
        private static final String LAST_SYNC_TIME = "last_sync_time_v";
        private static final String SHOULD_LOAD_FROM_NETWORK = "load_from_network";

        private static String createKey(String key, int id) {
            return key + "_" + id;
        }

        public static int getImpr(int id) {
            return PreferenceUtils.getInstance().getInt(createKey(IMPRESSION_COUNT, id));
        }

        public static int getClicked(int id) {
            return PreferenceUtils.getInstance().getInt(createKey(CLICKED_COUNT, id));
        }

        public static void setLastSyncTime(long lastSyncTime) {
            PreferenceUtils.getInstance().putPreference(LAST_SYNC_TIME, Long.valueOf(lastSyncTime));
        }

        public static void setLastNetworkFetchTime(long time) {
            PreferenceUtils.getInstance().putPreference(LAST_NETWORK_FETCH_TIME, Long.valueOf(time));
        }


        public static void setLoadFromNetwokStatus(boolean status) {
            PreferenceUtils.getInstance().putPreference(SHOULD_LOAD_FROM_NETWORK, status);
        }


        /**
         * Returns true when the key has never been stored.
         */
        public static boolean shouldLoadFromNetwork() {
            return PreferenceUtils.getInstance().getBoolean(SHOULD_LOAD_FROM_NETWORK, true);
        }


        public static void setSyncStatus(int id, boolean status) {
            PreferenceUtils.getInstance().putPreference(createKey(IS_SYNC, id), status);
        }

        public static long getLastSyncTime() {
            return PreferenceUtils.getInstance().getLong(LAST_SYNC_TIME);
        }

        public static long getLastNetworkFetchTime() {
            return PreferenceUtils.getInstance().getLong(LAST_NETWORK_FETCH_TIME);
        }

        public static boolean getSyncStatus(int id) {
            return PreferenceUtils.getInstance().getBoolean(createKey(IS_SYNC, id));
        }

        /**
         * Reads the stored count and writes it back plus one; VaniAView calls this on each click,
         * and updateImpressionCount after each successful image load.
         */
        public static void updateClickedCount(int id) {
            String key = createKey(CLICKED_COUNT, id);
            int newCount = PreferenceUtils.getInstance().getInt(key) + 1;
            PreferenceUtils.getInstance().putPreference(key, newCount);
        }

        public static void updateImpressionCount(int id) {
            String key = createKey(IMPRESSION_COUNT, id);
            int newCount = PreferenceUtils.getInstance().getInt(key) + 1;
            PreferenceUtils.getInstance().putPreference(key, newCount);
        }
    }
}
