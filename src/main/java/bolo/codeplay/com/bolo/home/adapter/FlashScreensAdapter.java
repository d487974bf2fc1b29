/*
 * Shows a scrollable list of call-screen themes in which each item is either an ad row or a theme
 * row. getItemViewType checks the item's ad flag, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder fills in only theme rows. A theme row is drawn from a downloaded thumbnail
 * (ONLINE), from bundled resources (DEFAULT), or from the user's own image file when it sits at
 * the custom slot position. Clicking a row opens the full-screen preview or a gallery chooser. The
 * applied-theme badge is read from preferences on every bind. The list and context fields are
 * package-visible so WallpaperAdapter can reuse them with its own bind logic.
 */
package bolo.codeplay.com.bolo.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.application.BoloApplication;
import bolo.codeplay.com.bolo.home.model.ThemeModel;
import bolo.codeplay.com.bolo.newBilling.NewBillingSingleton;
import bolo.codeplay.com.bolo.utils.Constants;
import bolo.codeplay.com.bolo.utils.Helper;
import bolo.codeplay.com.bolo.utils.PreferenceUtils;
import bolo.codeplay.com.bolo.utils.Utility;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

import bolo.codeplay.com.bolo.base.AdViewBase;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class FlashScreensAdapter extends RecyclerView.Adapter{

    /**
     * Returned by getItemViewType and checked in onCreateViewHolder; any value other than
     * ADS_VIEW_TYPE produces a theme row.
     */
    private static final int  ADS_VIEW_TYPE = 1;
    private static final int THEME_VIEW= 2;
    Context context;
    List<ThemeModel> list;
    boolean adsEnabled;

    /**
     * The adapter keeps the caller's list reference itself, so later edits to that list appear
     * once the adapter is notified.
     */
    public FlashScreensAdapter(Context context, List<ThemeModel> list){
       this.context = context;
       this.list = list;
       adsEnabled = false;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so only items whose isAd() is true get the ad
        // layout.
        if(viewType == ADS_VIEW_TYPE){
            // Passing parent with attachToRoot false gives the row the parent's layout params and
            // leaves attaching it to RecyclerView.
            View adView =  LayoutInflater.from(context).inflate(R.layout.native_ad_theme,parent,false);
            return new AdViewHolder(adView);
        }else {
            View view =  LayoutInflater.from(context).inflate(R.layout.row_flash_screen, parent, false);
            return  new MyViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        // Only theme rows are bound here. Ad rows keep their inflated layout.
        if (!(holder instanceof MyViewHolder)) {
            return;
        }
        MyViewHolder myViewHolder = (MyViewHolder) holder;

        ThemeModel themeModel = list.get(position);

        // Holders are recycled, so a row last used for the custom slot may still have its preview
        // hidden and its add icon shown; both are reset before each bind.
        myViewHolder.layout_constraint.setVisibility(View.VISIBLE);
        myViewHolder.add_icn.setVisibility(View.GONE);
        // Only one of three cases is filled in: ONLINE type, DEFAULT type, or the custom slot
        // position; any other item keeps whatever text and images the recycled holder last showed.
        if (themeModel.getThemeType().equals(ThemeModel.THEME_TYPE.ONLINE)){
            //load thumbnail image from server
            int themeId=0;
            // getResourceByName returns 0 when no raw resource has that name, and in that case the
            // avatar is not loaded and keeps its previous image.
            if((themeId = Utility.getResourceByName(context,themeModel.getPersonImage(),"raw"))!=0) {
                RequestCreator c = Picasso.get().load(themeId);
                c.placeholder(R.drawable.user);
                c.into(myViewHolder.avtars, null);
            }

            // The thumbnail name is appended to a fixed server path, and the placeholder is shown
            // until the download finishes.
            RequestCreator c = Picasso.get().load("https://theme.example/theme/" + themeModel.getThumbnail());
            c.placeholder(R.drawable.placeholder);
            c.into(myViewHolder.backgroundImg, null);

            myViewHolder.theme_name.setText(themeModel.getName());
            myViewHolder.user_name.setText(themeModel.getPersonName());
            myViewHolder.user_num.setText(themeModel.getPersonPhoneNumber());

        }else if(themeModel.getThemeType().equals(ThemeModel.THEME_TYPE.DEFAULT)) {

            //load thumbnail using local resource
            myViewHolder.theme_name.setText(themeModel.getName());
            myViewHolder.user_name.setText(themeModel.getPersonName());
            myViewHolder.user_num.setText(themeModel.getPersonPhoneNumber());
            myViewHolder.avtars.setImageResource(themeModel.getDefaultPerson());
            myViewHolder.backgroundImg.setImageResource(list.get(position).getDefaultTheme());


        }else if (position == Constants.CUSTOM_POSITION) {
            myViewHolder.theme_name.setText(R.string.custom_theme);
            // The "theme" preference holds the file path of the user-picked custom image.
            String customFilePath = PreferenceUtils.getInstance().getString("theme");
            // The preview is shown only while a custom theme is applied; otherwise the slot
            // collapses to an add icon that invites the user to pick one.
            if(Helper.getAppliedThemeType().equals(ThemeModel.THEME_TYPE.CUSTOM.toString())) {
                myViewHolder.layout_constraint.setVisibility(View.VISIBLE);
                myViewHolder.add_icn.setVisibility(View.GONE);
                // load the custom theme image from its file
                Picasso picasso = Picasso.get();
                File file = new File(customFilePath);
                Uri uri = Uri.fromFile(file);
                RequestCreator c = picasso.load(uri);
                // fit() waits until the view is measured and then scales the image down, and
                // centerCrop fills the view without distortion.
                c.fit().centerCrop();
                c.into(myViewHolder.backgroundImg, null);
            }
            else{
                myViewHolder.layout_constraint.setVisibility(View.GONE);
                myViewHolder.add_icn.setVisibility(View.VISIBLE);
                Picasso.get().load(R.drawable.add).into(myViewHolder.add_icn, null);
            }

        }
        // A new listener replaces the one from whatever item this holder showed before.
        myViewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // DEFAULT themes open the preview with the flag set to true, the custom slot opens
                // the picker, and everything else opens the preview with the flag set to false.
                if (list.get(position).getThemeType().equals(ThemeModel.THEME_TYPE.DEFAULT)) {
                    Helper.openFullScreenView(context, themeModel,true);
                } else if (position == Constants.CUSTOM_POSITION) {


                    // This picks GIF images only; the result goes back to the hosting activity
                    // with request code 100, and the cast requires the context to be an
                    // AdViewBase.
                    Intent galleryIntent = new Intent(Intent.ACTION_PICK);
                    galleryIntent.setType("image/gif");
                    ((AdViewBase) context).startActivityForResult(Intent.createChooser(galleryIntent, "Choose Image"), 100);

                } else {
                    Helper.openFullScreenView(context, themeModel,false);
                }


            }
        });
        // The applied theme is matched case-insensitively against the item's theme image name. The
        // applied item gets a 55-pixel tick and the others a 47-pixel logo. When the preference is
        // null, the icon is left unchanged.
        String appliedThemeName = PreferenceUtils.getInstance().getString("applied_theme_name");

        //update applied theme Icon
        if(appliedThemeName!=null){
            if(appliedThemeName.equalsIgnoreCase(themeModel.getThemeImage())){
                ((MyViewHolder) myViewHolder).action_icon.setImageResource(R.drawable.ic_tick2);
                ((MyViewHolder) myViewHolder).action_icon.setLayoutParams(new LinearLayout.LayoutParams(55, 55));
            }else {
                ((MyViewHolder) myViewHolder).action_icon.setImageResource(R.drawable.logo_2);
                ((MyViewHolder) myViewHolder).action_icon.setLayoutParams(new LinearLayout.LayoutParams(47, 47));
            }
        }


    }

    @Override
    public int getItemViewType(int position) {
        // An empty list returns THEME_VIEW without indexing into the list.
        if(list.isEmpty()){
            return THEME_VIEW ;
        }else if(list.get(position).isAd()){
            return ADS_VIEW_TYPE;
        }else{
            return THEME_VIEW ;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the theme row's child views once per inflated row so that later binds reuse them.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder
    {
        View view;
        ImageView backgroundImg;
        ConstraintLayout layout_constraint;
        ImageView add_icn;
        TextView theme_name;
        ImageView action_icon;
        CircleImageView avtars;
        TextView user_name;
        TextView user_num;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            backgroundImg = itemView.findViewById(R.id.gifImageView);
            layout_constraint = itemView.findViewById(R.id.flash_layout);
            add_icn = itemView.findViewById(R.id.add_icn);

            theme_name = itemView.findViewById(R.id.theme_name);
            action_icon = itemView.findViewById(R.id.action_icon);

            avtars = itemView.findViewById(R.id.circleImageView);
            user_name = itemView.findViewById(R.id.textView);
            user_num = itemView.findViewById(R.id.textView2);
            // Runs once per created holder and hands two of the row's image views to the helper.
            Helper.checkSwitchCallPickup(itemView.findViewById(R.id.imageView17),itemView.findViewById(R.id.imageView16));

        }

    }
    /**
     * Caches the ad layout's child views; this adapter's onBindViewHolder never writes to them.
     */
    public static class AdViewHolder extends RecyclerView.ViewHolder{
        View view;
        TextView sponsoredLabel;
        LinearLayout adChoiceContainer;
        TextView nativeAdTitle, nativeAdDesc;
        Button nativeAdCallToAction;

        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;
            sponsoredLabel = view.findViewById(R.id.sponsored_label);
            adChoiceContainer = view.findViewById(R.id.ad_choices_container);
            nativeAdTitle = view.findViewById(R.id.native_ad_title);
            nativeAdDesc = view.findViewById(R.id.native_ad_desc);
            nativeAdCallToAction = view.findViewById(R.id.native_ad_call_to_action);

        }
    }

    private int checkAppliedThemePosition(int position, ThemeModel themeModel) {
        String value = PreferenceUtils.getInstance().getString("theme");
        if(null != value) {
            if (value.equalsIgnoreCase(themeModel.getThemeImage())) {
                return position;
            }
            else {
               return Constants.CUSTOM_POSITION;
            }
        }
        return 0;
    }

    /**
     * Sets the theme's badge to one of three icons: a tick when its name matches the applied
     * theme, a 50-pixel lock when the theme is paid and ad removal has not been purchased, or a
     * 47-pixel set icon otherwise. The tick branch keeps the current layout params. When the
     * preference is null, nothing changes.
     */
    public void setAppliedThemeIcon(MyViewHolder holder, ThemeModel themeModel){
        String appliedThemeName = PreferenceUtils.getInstance().getString("applied_theme_name");
        if(appliedThemeName!=null) {
            if (appliedThemeName.equalsIgnoreCase(themeModel.getName())) {
                holder.action_icon.setImageResource(R.drawable.tick_theme);
            } else if (!themeModel.isFree() && !NewBillingSingleton.getInstance(BoloApplication.getApplication()).isAdsPurchased()) {
                holder.action_icon.setImageResource(R.drawable.lock);
                holder.action_icon.setLayoutParams(new LinearLayout.LayoutParams(50, 50));
            }
            else {
                holder.action_icon.setImageResource(R.drawable.set_theme_icn);
                holder.action_icon.setLayoutParams(new LinearLayout.LayoutParams(47, 47));
            }
        }
    }

    /**
     * Only the reference is swapped, so the caller has to notify the adapter before the change
     * appears.
     */
    public void updateDataList(List<ThemeModel> list){
        this.list = list;
    }
}
