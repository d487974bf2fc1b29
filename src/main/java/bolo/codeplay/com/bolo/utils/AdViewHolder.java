/*
 * Holds the views of a RecyclerView ad row so binding code can fill them without searching the
 * layout again. The constructor looks up the native-ad views and the placeholder views once by id;
 * the getters return these cached references. The isAlreadyAdPresent flag is only stored and
 * returned here, and because RecyclerView reuses holder instances it carries over to whichever row
 * the holder is bound to next unless the binding code resets it.
 */
package bolo.codeplay.com.bolo.utils;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import bolo.codeplay.com.bolo.R;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Each getter returns the reference found at construction, or null when the inflated layout lacks
 * that id.
 */
public class AdViewHolder extends RecyclerView.ViewHolder {

    private final LinearLayout placeHolderView;
    private final Button placeHolderButton;
    private final TextView placeHolderDescription;
    private final ImageView placeHolderImageView;
    private final TextView placeHolderTitle;

    /**
     * Starts false for every new holder and changes only through setAlreadyAdPresent.
     */
    private boolean isAlreadyAdPresent = false;

    /**
     * findViewById returns null for ids absent from itemView, so the layout passed in decides
     * which getters return usable views.
     */
    public AdViewHolder(View itemView) {
        super(itemView);

        nativeIconView = itemView.findViewById(R.id.native_icon_view);
        title = itemView.findViewById(R.id.native_ad_title);
        adSponsored = itemView.findViewById(R.id.native_ad_sponsored_label);
        description = itemView.findViewById(R.id.native_ad_desc);
        callToActionBtn = itemView.findViewById(R.id.native_ad_call_to_action);
        adViewLayout = itemView.findViewById(R.id.native_ad_layout);
        shimmerContainer = itemView.findViewById(R.id.shimmer_view_container);
        adRootLayout = itemView.findViewById(R.id.adRootLayout);
        // The placeholder group is looked up alongside the native-ad views, so one holder can show
        // either.
        placeHolderView=itemView.findViewById(R.id.placeHolderAd);
        placeHolderDescription=itemView.findViewById(R.id.placeholderDescription);
        placeHolderTitle=itemView.findViewById(R.id.placeHolderTitle);
        placeHolderImageView=itemView.findViewById(R.id.placeHolderImageView);
        placeHolderButton=itemView.findViewById(R.id.placeHolderButton);
    }

    public ImageView getNativeIconView() {
        return nativeIconView;
    }


    public TextView getTitle() {
        return title;
    }

    public TextView getDescription() {
        return description;
    }


    public TextView getAdSponsored() {
        return adSponsored;
    }

    /**
     * Typed as TextView, which also covers a Button in the layout since Button extends TextView.
     */
    public TextView getCallToActionBtn() {
        return callToActionBtn;
    }

    public ConstraintLayout getAdViewLayout() {
        return adViewLayout;
    }

    /**
     * Replaces only the cached reference; the view hierarchy of itemView is not changed.
     */
    public void setAdViewLayout(ConstraintLayout adViewLayout) {
        this.adViewLayout = adViewLayout;
    }

    public ShimmerFrameLayout getShimmerContainer() {
        return shimmerContainer;
    }

    public boolean isAlreadyAdPresent() {
        return isAlreadyAdPresent;
    }

    public void setAlreadyAdPresent(boolean alreadyAdPresent) {
        isAlreadyAdPresent = alreadyAdPresent;
    }

    public RelativeLayout getAdRootLayout() {
        return adRootLayout;
    }

    public TextView getPlaceHolderTitle() {
        return placeHolderTitle;
    }

    public ImageView getPlaceHolderImageView() {
        return placeHolderImageView;
    }
    public TextView getPlaceHolderDescription() {
        return placeHolderDescription;
    }

    public Button getPlaceHolderButton() {
        return placeHolderButton;
    }

    public LinearLayout getPlaceHolderView() {
        return placeHolderView;
    }

    public LinearLayout getFbAdView() {
        return fbAdView;
    }

    public TextView getFbSponsoredLabel() {
        return fbSponsoredLabel;
    }

    public RelativeLayout getFbAdChoiceContainer() {
        return fbAdChoiceContainer;
    }

    public TextView getFbAdTitle() {
        return fbAdTitle;
    }

    public TextView getFbSocialContent() {
        return fbSocialContent;
    }

    public Button getFbCallToActionBtn() {
        return fbCallToActionBtn;
    }

    /**
     * Declared after the methods but filled in the constructor above; the getters read them from
     * here.
     */
    private ImageView nativeIconView;
    private TextView adSponsored;
    private TextView title;
    private TextView description;
    private TextView callToActionBtn;
    private ConstraintLayout adViewLayout;
    private RelativeLayout adRootLayout;
    private ShimmerFrameLayout shimmerContainer;

    private LinearLayout fbAdView;
    private TextView fbSponsoredLabel;
    private RelativeLayout fbAdChoiceContainer;
    private TextView fbAdTitle;
    private TextView fbSocialContent;
    private Button fbCallToActionBtn;
}
