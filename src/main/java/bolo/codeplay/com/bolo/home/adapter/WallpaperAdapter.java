/*
 * Reuses FlashScreensAdapter's holders, view types and list, but binds theme rows by their source
 * string ("custom", online or offline) instead of by theme type and position. Each bound row fades
 * in, colours its caller text from the theme's hex colour, and ends with the inherited
 * setAppliedThemeIcon. A click opens a gallery chooser for the custom item or starts
 * FullScreenView with the model as an extra. Both clicks log an event under gaEventCategory.
 */
package bolo.codeplay.com.bolo.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.home.model.ThemeModel;
import bolo.codeplay.com.bolo.home.ui.FullScreenView;
import bolo.codeplay.com.bolo.utils.Helper;
import bolo.codeplay.com.bolo.utils.Utility;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.io.File;
import java.util.List;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class WallpaperAdapter extends FlashScreensAdapter{

    /**
     * The analytics category supplied by the caller; it is used in both click logs and copied onto
     * the model before it is passed to FullScreenView.
     */
    public String gaEventCategory;

    public WallpaperAdapter(Context context, List<ThemeModel> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Ad items are skipped before the cast, because their holder is the AdViewHolder that the
        // parent's onCreateViewHolder built.
        final ThemeModel themeModel = list.get(position);
        if(themeModel.isAd()){
            return ;
        }

        MyViewHolder myViewHolder = (MyViewHolder) holder;

        myViewHolder.theme_name.setText(themeModel.getName());
        myViewHolder.user_name.setText(themeModel.getPersonName());
        myViewHolder.user_num.setText(themeModel.getPersonPhoneNumber());

        // The colour is stored without "#", so "ff0000" is parsed as "#ff0000"; a null or rejected
        // code falls back to white, which keeps Color.parseColor from throwing on bad input.
        String hexColor = themeModel.getColor();
        if(hexColor != null && Helper.isColorCodeCorrect(hexColor)){
            myViewHolder.user_name.setTextColor(Color.parseColor("#"+hexColor));
            myViewHolder.user_num.setTextColor(Color.parseColor("#"+hexColor));
        }
        else{
            myViewHolder.user_name.setTextColor(Color.parseColor("#"+"ffffff"));
            myViewHolder.user_num.setTextColor(Color.parseColor("#"+"ffffff"));
        }

        // The 700 ms fade-in plays on every bind, including when a recycled row is bound again.
        YoYo.with(Techniques.FadeIn)
                .duration(700)
                .playOn(myViewHolder.itemView);

        // "custom" is matched case-sensitively here and in the click handler, while online and
        // offline are matched case-insensitively against the enum names.
        if (themeModel.getSource().equals("custom")) {
                String customFilePath = FullScreenView.getAppliedTheme();
            if(Helper.getAppliedThemeType().equals("custom")) {
                myViewHolder.layout_constraint.setVisibility(View.VISIBLE);
                myViewHolder.add_icn.setVisibility(View.GONE);
                // A null path leaves the preview showing whatever the recycled holder last had.
                if(customFilePath != null) {
                    // load the custom theme image from its file
                    Picasso picasso = Picasso.get();
                    File file = new File(customFilePath);
                    Uri uri = Uri.fromFile(file);
                    RequestCreator c = picasso.load(uri);
                    c.fit().centerCrop();
                    c.into(myViewHolder.backgroundImg, null);
                }
            }
            else{
                myViewHolder.layout_constraint.setVisibility(View.GONE);
                myViewHolder.add_icn.setVisibility(View.VISIBLE);
                Picasso.get().load(R.drawable.add).into(myViewHolder.add_icn, null);
            }

        }
        else {
            int themeId = Utility.getResourceByName(context, themeModel.getPersonImage(), "raw");
            // When the avatar name has no raw resource (0), the bundled user drawable is loaded
            // instead.
            RequestCreator avatarCreator = Picasso.get().load(themeId != 0 ? themeId : R.drawable.user);
            avatarCreator.placeholder(R.drawable.user);
            avatarCreator.into(myViewHolder.avtars, null);
            if (themeModel.getSource().equalsIgnoreCase(ThemeModel.Source.ONLINE.toString())) {
                RequestCreator c = Picasso.get().load("https://theme.example/theme/" + themeModel.getThumbnail());
                c.placeholder(R.drawable.placeholder);
                c.into(myViewHolder.backgroundImg, null);
            } else if (themeModel.getSource().equalsIgnoreCase(ThemeModel.Source.OFFLINE.toString())) {
                // Offline thumbnails come from raw resources, and a missing name loads nothing.
                if ((themeId = Utility.getResourceByName(context, themeModel.getThumbnail(), "raw")) != 0) {
                    RequestCreator c = Picasso.get().load(themeId);
                    c.placeholder(R.drawable.placeholder);
                    c.into(myViewHolder.backgroundImg, null);
                }

            }
        }
        // The click captures the final themeModel, so it acts on the item from this bind.
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (themeModel.getSource().equals("custom")) {

                    openCustom();

                } else{

                    openFullScreen(themeModel);
                }

            }
        });
        setAppliedThemeIcon(myViewHolder, themeModel);

    }

    private void openCustom() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK);
        // The picker returns through the hosting Activity with request code 100; here it is
        // limited to JPEG images, unlike the parent's GIF filter.
        galleryIntent.setType("image/jpg");
        ((Activity) context).startActivityForResult(Intent.createChooser(galleryIntent, "Choose Image"), 100);
        Utility.logEventNew(gaEventCategory,"Addyourownphoto_gallery_open");
    }

    private void openFullScreen(ThemeModel themeModel) {
        Intent intent = new Intent(context, FullScreenView.class);
        // The category is copied onto the model before it is put in the intent, so the preview
        // screen receives it along with the model.
        themeModel.setGaCategory(gaEventCategory);
        intent.putExtra("model", themeModel);
        context.startActivity(intent);
        Utility.logEventNew(gaEventCategory, themeModel.getName()+"_tap");
    }
}
