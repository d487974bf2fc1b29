/*
 * Binds call log rows and native ad slots into a RecyclerView. Models flagged as ads use
 * AdViewHolder and receive an ad only when the list is idle or the slot is among the first five
 * positions; otherwise they show a shimmer placeholder. Call entries show the name, or the number
 * with a repeat count, plus an avatar or coloured letter, the time and a type icon, and their
 * buttons call into callLogAction. Each model's drawOpen flag records whether its option pane is
 * expanded. togglePannel flips that flag, and currentOpenedModel remembers the last row opened so
 * opening another row closes it. Contact photos are looked up once per model on a background
 * thread, and accessibility custom actions mirror the row buttons.
 */
package bolo.codeplay.com.bolo.calllogsmodule.adapters;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.application.BoloApplication;
import bolo.codeplay.com.bolo.base.BaseActivity;
import bolo.codeplay.com.bolo.calllogsmodule.calllog_component.adapters.AdapterViewHolder;
import bolo.codeplay.com.bolo.calllogsmodule.calllog_component.adapters.BaseAdapterCallLog;
import bolo.codeplay.com.bolo.calllogsmodule.calllog_component.models.CallLogModel;
import bolo.codeplay.com.bolo.calllogsmodule.calllog_component.utils.CallLogUtils;
import bolo.codeplay.com.bolo.service.images.UsersImageHandler;
import bolo.codeplay.com.bolo.utils.A11yActions;
import bolo.codeplay.com.bolo.utils.AdViewHolder;
import bolo.codeplay.com.bolo.utils.NativeAdsHandler;
import bolo.codeplay.com.bolo.utils.NumberActions;

import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class CallLogsAdapter extends BaseAdapterCallLog {


    /**
     * The constructor's Context cast to BaseActivity, so the adapter needs a BaseActivity context.
     * Its outSideTouch runs before most row actions.
     */
    private BaseActivity baseActivity;
    /**
     * The model whose option pane was opened last; opening a different row closes this one first.
     */
    private CallLogModel currentOpenedModel;

    /**
     * Compared with the bound position in onBindViewHolder. A value of -1 turns that check off,
     * and the initial -2 matches no position.
     */
    private int lastExpandedPos = -2;
    /**
     * Held weakly so the adapter does not keep the RecyclerView alive; only its scroll state is
     * read.
     */
    private WeakReference<RecyclerView> recyclerViewWeakReference;
    /**
     * A single flag for the whole adapter, written by each pane reset or toggle, so it reflects
     * the last row handled rather than any particular row.
     */
    private boolean isDetailPaneOpen;

    public CallLogsAdapter(Context c, List<CallLogModel> models, int layoutId) {
        super(c, models, layoutId);
        baseActivity = (BaseActivity) c;
    }

    /**
     * Ads use view type 1 and call entries view type 2, so each position gets the matching holder
     * class cast in onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {

        // Ads use view type 1, call log entries view type 2
        if (callLogModels.get(position).isAd()) {
            return 1;
        } else
            return 2;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final CallLogModel callLog = callLogModels.get(position);

        if (callLog.isAd()) {
            final AdViewHolder currentHolder = (AdViewHolder) holder;
            // Holders are recycled, so images from a previous ad are cleared before anything else
            // is shown.
            currentHolder.getNativeIconView().setImageDrawable(null);
            currentHolder.getPlaceHolderImageView().setImageDrawable(null);

            // Positions 0 to 4 get an ad even during scrolling, so ads near the top show on first
            // display. Without a RecyclerView set, every ad slot shows the shimmer.
            if (recyclerViewWeakReference != null && recyclerViewWeakReference.get() != null && (recyclerViewWeakReference.get().getScrollState() == RecyclerView.SCROLL_STATE_IDLE || position < 5)) {
                // Show ads while scrolling is finished
                boolean isAdAssigned = NativeAdsHandler.getInstance().setAdForView(currentHolder, null);
                if (isAdAssigned) {
                    currentHolder.getShimmerContainer().stopShimmer();
                }
            } else {
                // Show shimmer for scrolling case
                currentHolder.getShimmerContainer().setVisibility(View.VISIBLE);
                currentHolder.getShimmerContainer().startShimmer();
                currentHolder.getAdRootLayout().setVisibility(View.GONE);
                // Marks the holder as empty so a later bind fills it with an ad.
                currentHolder.setAlreadyAdPresent(false);
            }
        } else {
            final AdapterViewHolder holder1 = (AdapterViewHolder) holder;

            // A colour code of -1 means none has been chosen. A random entry of
            // CallLogUtils.colors is stored on the model, so the same row keeps its colour on
            // every rebind.
            if (callLog.getColorCode() == -1)
                callLog.setColorCode(CallLogUtils.colors[new Random().nextInt(CallLogUtils.colors.length)]);

            // A row with a name shows the display name and hides the add-contact button. A row
            // without a name shows the number, with a count when it repeats: number "12345" with
            // count 3 becomes "12345 (3)".
            if (callLog.getName() != null && callLog.getName().length() > 0) {
                holder1.name.setText(callLog.getDisplayName());

                holder1.addBtn.setVisibility(View.GONE);
            } else {

                String number = callLog.getNumber();
                String text = number;
                if (callLog.getSameNumberCount() > 1) {
                    StringBuilder b = new StringBuilder().append(number).append(" (");
                    b.append(callLog.getSameNumberCount());
                    b.append(")");
                    text = b.toString();
                }

                holder1.name.setText(text);
                holder1.addBtn.setVisibility(View.VISIBLE);
            }


            if (callLog.getUserImage() != null) {

                Glide.with(BoloApplication.getApplication()).load(callLog.getUserImage()).circleCrop().into(holder1.userImg);
                holder1.letter.setVisibility(View.GONE);

            } else {
                // The recycled bitmap is cleared, then the model's colour code is used as the
                // image resource behind the first letter.
                holder1.userImg.setImageBitmap(null);
                holder1.letter.setVisibility(View.VISIBLE);
                holder1.userImg.setImageResource(callLog.getColorCode());
                holder1.letter.setText(callLog.getFirstLetter());

                // The checked flag is set before the thread starts, so each model triggers at most
                // one lookup even if it is rebound meanwhile. A null result leaves the letter
                // avatar in place.
                if (!callLog.isUserImagePresentChecked()) {
                    callLog.setUserImagePresentChecked(true);

                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            final Bitmap image = UsersImageHandler.userImageForPhoneNumber(callLog.getNumber(), context);

                            if (image != null) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {

                                        callLog.setUserImage(image);
                                        // The index is looked up again on the main thread because
                                        // the list may have changed during the lookup; -1 means
                                        // the model is gone and nothing is refreshed.
                                        int index = callLogModels.indexOf(callLog);
                                        if (index > -1) {
                                            notifyItemChanged(index);
                                        }

                                    }
                                });
                            }
                        }
                    }).start();


                }
            }




            holder1.number.setText(callLog.getNumber());
            // The date value is turned into a Long and read as epoch milliseconds for
            // CallLogUtils.calculateTiming.
            holder1.time.setText(CallLogUtils.calculateTiming(new Date(Long.valueOf(callLog.getDate()))));
            holder1.type.setImageResource(CallLogUtils.getCallTypeIcon(callLog.getCallType()));
            holder1.type.setContentDescription(CallLogUtils.getCallTypeDescription(callLog.getCallType()));
            holder1.type.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

            // Collapses the pane for the row at lastExpandedPos. The togglePannelReset call after
            // it then sets the pane again from the model's flag.
            if (lastExpandedPos != -1 && lastExpandedPos == position) {
                holder1.optionPane.setVisibility(View.GONE);
                isDetailPaneOpen = false;
                holder1.cardView.setCardElevation(0);
                holder1.cardView.setCardBackgroundColor(Color.parseColor("#ffffff"));
                holder1.number.setVisibility(View.GONE);
            }

            // Recycled holders may show another row's pane state, so the pane is rebuilt from this
            // model's drawOpen flag. A non-null name counts as having actions, which shows the
            // number line.
            togglePannelReset(holder1, callLog.getName() != null, callLog);


            // Opening a different row first marks the previously opened model closed and rebinds
            // its row, then hides the dialer and toggles this row.
            holder1.optionIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(currentOpenedModel!=null &&
                            currentOpenedModel!=callLog){
                        int index = callLogModels.indexOf(currentOpenedModel);
                        if(index>-1){
                            currentOpenedModel.setDrawOpen(false);
                            notifyItemChanged(index);
                        }
                    }

                    getBaseActivity(CallLogsAdapter.this).outSideTouch();
                    togglePannel(holder1, callLog.getName() != null, callLog);
                }
            });


            // Any exception from onCall is ignored. Afterwards, if CALL_PHONE is still not
            // granted, it is requested with code 111 on the context cast to an Activity.
            holder1.callBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getBaseActivity(CallLogsAdapter.this).outSideTouch();

                    try {
                        callLogAction.onCall(callLog.getNumber());
                    } catch (Exception e) {
                    }

                    if(ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED){
                        // Permission is not granted

                        ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE},
                                111);
                    }
                }
            });

            holder1.messageBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getBaseActivity(CallLogsAdapter.this).outSideTouch();

                    callLogAction.onMessage(callLog.getNumber());
                }
            });
            // Opens the system insert-contact screen with the row's number filled in.
            holder1.addBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String number = callLog.getNumber();
                    Intent contactIntent = new Intent();
                    contactIntent.setAction(ContactsContract.Intents.Insert.ACTION);
                    contactIntent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
                    contactIntent.putExtra(ContactsContract.Intents.Insert.PHONE, number);
                    context.startActivity(contactIntent);
                }
            });

            // The model is looked up by the position captured at bind time.
            holder1.detailsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getBaseActivity(CallLogsAdapter.this).outSideTouch();
                    callLogAction.onDetail(callLogModels.get(position),holder1.userImg);
                }
            });
            // Tapping the row behaves like the call button.
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getBaseActivity(CallLogsAdapter.this).outSideTouch();

                    try {
                        callLogAction.onCall(callLog.getNumber());
                    } catch (Exception e) {
                    }
                    if(ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED){
                        // Permission is not granted

                        ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE},
                                111);
                    }
                }
            });


            holder1.userImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getBaseActivity(CallLogsAdapter.this).outSideTouch();
                    callLogAction.onDetail(callLogModels.get(position),holder1.userImg);

                }
            });

            // The descriptions include the name text set earlier in this bind, so the avatar and
            // options icon read out whose row they belong to.
            Context itemContext = holder1.itemView.getContext();
            holder1.userImg.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            holder1.userImg.setContentDescription(itemContext.getString(R.string.a11y_contact_details_for, holder1.name.getText()));
            holder1.optionIcon.setContentDescription(itemContext.getString(R.string.a11y_more_options_for, holder1.name.getText()));

            // The call, message and details actions click the matching buttons, so they behave the
            // same as a tap. Copy and share act on the number directly, and apply installs the
            // whole list at the end.
            A11yActions actions = A11yActions.on(holder1.itemView)
                    .add(R.string.a11y_action_call, new Runnable() {
                        @Override
                        public void run() {
                            holder1.callBtn.performClick();
                        }
                    })
                    .add(R.string.a11y_action_message, new Runnable() {
                        @Override
                        public void run() {
                            holder1.messageBtn.performClick();
                        }
                    })
                    .add(R.string.a11y_action_details, new Runnable() {
                        @Override
                        public void run() {
                            holder1.detailsBtn.performClick();
                        }
                    })
                    .add(R.string.a11y_action_copy_number, new Runnable() {
                        @Override
                        public void run() {
                            NumberActions.copyNumber(itemContext, callLog.getNumber());
                        }
                    })
                    .add(R.string.a11y_action_share, new Runnable() {
                        @Override
                        public void run() {
                            NumberActions.share(itemContext, callLog.getName(), callLog.getNumber());
                        }
                    });
            // Add contact is offered only when the name is null or empty.
            if (callLog.getName() == null || callLog.getName().length() == 0) {
                actions.add(R.string.a11y_action_add_contact, new Runnable() {
                    @Override
                    public void run() {
                        holder1.addBtn.performClick();
                    }
                });
            }
            // Block hides the dialer first, like the other row actions, then passes the number to
            // callLogAction.
            actions.add(R.string.a11y_action_block, new Runnable() {
                @Override
                public void run() {
                    getBaseActivity(CallLogsAdapter.this).outSideTouch();
                    callLogAction.onBlock(callLog.getNumber());
                }
            })
                    .add(R.string.a11y_action_more, new Runnable() {
                        @Override
                        public void run() {
                            holder1.optionIcon.performClick();
                        }
                    })
                    .apply();
        }
    }

    /**
     * Shows the pane to match the model's drawOpen flag without changing it. Closed means the pane
     * is hidden, elevation 0 and white. Open means the pane is visible, elevation 8, a light grey
     * background, and the number line appears only when isActionsSet is true.
     */
    private void togglePannelReset(AdapterViewHolder holder, boolean isActionsSet, CallLogModel obj) {
        if (!obj.isDrawOpen()) {

            holder.optionPane.setVisibility(View.GONE);
            isDetailPaneOpen = false;
            holder.cardView.setCardElevation(0);
            holder.cardView.setCardBackgroundColor(Color.parseColor("#ffffff"));

            holder.number.setVisibility(View.GONE);

        } else {
            holder.optionPane.setVisibility(View.VISIBLE);
            holder.cardView.setCardElevation(8);
            holder.cardView.setCardBackgroundColor(Color.parseColor("#fafafa"));

            isDetailPaneOpen = true;
            holder.number.setVisibility(View.GONE);
            if (isActionsSet)
                holder.number.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Shows the opposite of the current drawOpen state, then flips the flag. For example, a closed
     * row gets a visible pane, becomes currentOpenedModel and ends with drawOpen true; a second
     * call hides the pane and sets it back to false.
     */
    private void togglePannel(AdapterViewHolder holder, boolean isActionsSet, CallLogModel obj) {
        if (obj.isDrawOpen()) {

            holder.optionPane.setVisibility(View.GONE);
            isDetailPaneOpen = false;
            holder.cardView.setCardElevation(0);
            holder.cardView.setCardBackgroundColor(Color.parseColor("#ffffff"));

            holder.number.setVisibility(View.GONE);

        } else {
            holder.optionPane.setVisibility(View.VISIBLE);
            holder.cardView.setCardElevation(8);

            holder.cardView.setCardBackgroundColor(Color.parseColor("#fafafa"));

            isDetailPaneOpen = true;
            holder.number.setVisibility(View.GONE);
            if (isActionsSet)
                holder.number.setVisibility(View.VISIBLE);


            this.currentOpenedModel = obj;

        }

        obj.setDrawOpen(!obj.isDrawOpen());
    }

    /**
     * Only a weak reference is kept, so the ad bind check treats a collected view like an unset
     * one and shows the shimmer.
     */
    public void setRecycleView(RecyclerView recyclerView) {
        recyclerViewWeakReference = new WeakReference<>(recyclerView);
    }

    /**
     * Replaces the list reference without notifying the adapter, so a data-set change notification
     * must follow for the list to redraw.
     */
    public void setCallLogModel(List<CallLogModel> callLogModels) {
        this.callLogModels = callLogModels;
    }


    /**
     * Static accessors that return the fields as they are.
     */
    public static BaseActivity getBaseActivity(CallLogsAdapter instance) {
        return instance.baseActivity;
    }

    public static CallLogModel getCurrentOpenedModel(CallLogsAdapter instance) {
        return instance.currentOpenedModel;
    }

    /**
     * Lets outside code toggle a row's option pane in the same way the options icon does.
     */
    public static void toggleOptionPanel(CallLogsAdapter instance, AdapterViewHolder holder1, boolean b, CallLogModel callLog) {
         instance.togglePannel(holder1,  b, callLog);
    }
}
