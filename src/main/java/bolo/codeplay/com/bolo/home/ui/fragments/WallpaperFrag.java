/*
 * Shows a one-column list of themes read from a JSON source named by the "type" argument.
 * onActivityCreated reads that name and calls loadOfflineThemes, whose callback fills themeList
 * and creates or refreshes the WallpaperAdapter. For any name not containing "custom", it then
 * calls getThemeFromService, which adds themes cached in preferences under the same name and
 * fetches the server copy. themeList is shared by all these steps and is only appended to, and the
 * adapter is given it again after each change and on resume.
 */
package bolo.codeplay.com.bolo.home.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.base.BaseActivity;
import bolo.codeplay.com.bolo.base.BaseModel;
import bolo.codeplay.com.bolo.base.ResponseInterface;
import bolo.codeplay.com.bolo.home.adapter.WallpaperAdapter;
import bolo.codeplay.com.bolo.home.model.ThemeModel;
import bolo.codeplay.com.bolo.home.model.ThemeModelWrapper;
import bolo.codeplay.com.bolo.home.offline.BoloThemes;
import bolo.codeplay.com.bolo.home.themeservice.ThemeWebService;
import bolo.codeplay.com.bolo.utils.Constants;
import bolo.codeplay.com.bolo.utils.PreferenceUtils;
import bolo.codeplay.com.bolo.utils.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class WallpaperFrag extends Fragment {

    RecyclerView recyclerView;
    View rootView;
    WallpaperAdapter adapter;


    Context context;
    /**
     * Appended to by the offline load, the cache and the network response, in that order, and
     * handed to the adapter after each.
     */
    private List<ThemeModel> themeList = new ArrayList<>();
    private String request_url;

    /**
     * The first callback creates the adapter. getThemeFromService uses the adapter without a null
     * check, and it is only called from here, after that point.
     */
    private void loadOfflineThemes(String url , final boolean shouldServiceHit){
        new BoloThemes().loadThemes(context, url, new BoloThemes.ThemeLoaded() {
            @Override
            public void onThemeLoaded(List<ThemeModel> themeList) {
                WallpaperFrag.this.themeList.addAll(themeList);
                WallpaperFrag.this.themeList =  preapreForAdsInThemeList();
                if(adapter==null){
                    adapter = new WallpaperAdapter(getContext(), WallpaperFrag.this.themeList);
                    adapter.gaEventCategory = gaEventCategory;
                    recyclerView.setAdapter(adapter);
                }else{
                    adapter.updateDataList(WallpaperFrag.this.themeList);
                    adapter.notifyDataSetChanged();
                }
                if(shouldServiceHit) {
                    getThemeFromService(request_url);
                }
            }
        });
    }

    /**
     * When cached themes exist, they are shown straight away and the network result only refreshes
     * the cache. With no cache, the network themes are added and shown. Example: a first visit
     * shows the offline themes and then the server ones; later visits show offline plus cached
     * ones and overwrite the cache for next time.
     */
    private void getThemeFromService(final String url) {
        List<ThemeModel> themes = PreferenceUtils.getInstance().getThemes(url);
        boolean shouldRefershAdapter = true;
        if (themes != null) {
            themeList.addAll(themes);
            this.themeList = preapreForAdsInThemeList();
            adapter.updateDataList(this.themeList);
            adapter.notifyDataSetChanged();
            shouldRefershAdapter = false;
        }else{
            shouldRefershAdapter = true;
        }
        // Without a connection, the offline or cached themes stay on screen and no request is
        // made.
        if(!Utility.isConnected(true)){
            Utility.logEventNew(gaEventCategory,"off_theme_fetch_failed");
            Toast.makeText(context,"No Internet connection. Please check your network settings.", Toast.LENGTH_SHORT).show();
            return;
        }
        Utility.logEventNew(gaEventCategory,"on_theme_fetch_started");
        // Copied into a final local so the anonymous callback can read it.
        final boolean finalShouldRefershAdapter = shouldRefershAdapter;
        new ThemeWebService().getThemes(context, url, new ResponseInterface() {
            @Override
            public void onResponse(BaseModel model, String msg) {
                // A null model means the request failed, and the same toast as the offline case is
                // shown.
                if(model!=null){
                    ThemeModelWrapper themeModelWrapper =  (ThemeModelWrapper) model;
                    if(finalShouldRefershAdapter) {
                        themeList.addAll(themeModelWrapper.getData().getThemes());
                        themeList= preapreForAdsInThemeList();
                        adapter.updateDataList(themeList);
                        adapter.notifyDataSetChanged();
                        Utility.logEventNew(gaEventCategory,"on_theme_fetch_sucess");
                    }
                    // Saved under the request name whether or not it was shown, for the cache
                    // branch above on the next load.
                    PreferenceUtils.getInstance().setThemes(themeModelWrapper.getData().getThemes(), url);
                }else{
                    Utility.logEventNew(gaEventCategory,"on_theme_fetch_failed");
                    Toast.makeText(context,"No Internet connection. Please check your network settings.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private List<ThemeModel> preapreForAdsInThemeList() {

        return themeList;
    }

    private int randomNumber(){
        // returns 3 to 5
        return (new Random().nextInt(3))+3;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The file name chosen by ThemesOptionFrag, such as "caller_theme.json"; without arguments
        // getArguments() returns null and this line throws.
        request_url = getArguments().getString("type");
        BaseActivity homeActivity = (BaseActivity) getActivity();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rcv);
        GridLayoutManager gridLayoutManager =  new GridLayoutManager(getContext(),1);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        // Only the own-photo source stays offline; every other source also goes to the cache and
        // the network.
        if(!request_url.contains("custom")) {
            loadOfflineThemes(request_url, true);
        }else{
            loadOfflineThemes(request_url,false);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the toasts and the theme loaders, which run from callbacks.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.fragment_wallpaper, container, false);
        return rootView;
    }

    public class Offline{
        public static final String WALLPAPERS ="caller_theme.json";
        public static final String LIVE_WALLPAPERS ="caller_theme.json";

        private Offline() {}
    }

    /**
     * Default analytics category. ThemesOptionFrag overwrites it before showing the fragment, and
     * it is copied into the adapter when that is created.
     */
    public String gaEventCategory = Constants.ThemeCategory;

    @Override
    public void onResume() {
        super.onResume();
        // The adapter exists only after the first offline load has returned, so an earlier resume
        // skips the refresh.
        if(adapter!=null){
            this.themeList = preapreForAdsInThemeList();
            adapter.updateDataList(this.themeList);
            adapter.notifyDataSetChanged();
        }
    }
}
