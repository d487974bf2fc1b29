/*
 * Drives the in-app tour through a chain of dialogs that share one context, held by a lazily
 * created singleton, so setContext must come before any dialog method. showTour leads to a
 * full-screen preview of a built-in theme, and onThemeOpen explains how to apply it.
 * onThemeApplied then sends the user to the permission screen, or, if overlay access is already
 * on, shows the closing dialog. Cancelling any of the four dialogs calls Helper.openBoloInfo.
 */
package bolo.codeplay.com.bolo.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import bolo.codeplay.com.bolo.home.model.ThemeModel;
import bolo.codeplay.com.bolo.home.ui.FullScreenView;
import bolo.codeplay.com.bolo.permissioncenter.PermissionActivity;
import bolo.codeplay.com.bolo.permissioncenter.helper.PermissionCenter;

public class AppTutorial implements DialogInterface.OnDismissListener, DialogInterface.OnCancelListener {

    /**
     * Created on the first get() call and reused afterward, so the stored context is shared by
     * every caller.
     */
    private static AppTutorial instance;
    public static final  int TUTORIAL_REQ = 9999;

    /**
     * Intent extra key that marks screens opened as part of the tour.
     */
    public static final String TOUR = "tour";
    private Context context;
    private AlertDialog.Builder builder;

    public static AppTutorial get() {
        if (instance == null) {
            instance = new AppTutorial();
        }
        return instance;
    }


    public AppTutorial setContext(Context context) {
        this.context = context;
        // Returns the shared instance, so calls like get().setContext(ctx).showTour() chain; the
        // context stays stored until it is replaced.
        return instance;
    }

    private void openTheme(Context context) {
        ThemeModel themeModel=new ThemeModel();
        themeModel.setThumbnail("memories_thumb");
        themeModel.setThemeImage("memories");
        themeModel.setFree(true);
        themeModel.setName("Memories");
        themeModel.setSource("offline");
        themeModel.setContentType("image");
        themeModel.setColor("000000");
        themeModel.setPersonName("Alex");
        themeModel.setPersonPhoneNumber("555 0100 555");
        themeModel.setPersonImage("p5");
        themeModel.setCategory("theme");

        // context must be an Activity: the screen is started for a result under TUTORIAL_REQ, and
        // any other Context fails the cast below.
        Intent intent = new Intent(context, FullScreenView.class);
        intent.putExtra("model", themeModel);
        int imagePath = themeModel.getDefaultTheme();
        // The int from getDefaultTheme is passed under imgkey alongside the model.
        intent.putExtra("imgkey", imagePath);
        intent.putExtra("theme_type", ThemeModel.THEME_TYPE.DEFAULT.toString());
        intent.putExtra(TOUR,true);
        ((Activity) context).startActivityForResult(intent,TUTORIAL_REQ);
    }

    public void showTour() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Welcome to Bolo\nLets take a tour.");
        // Cancelling with back or an outside tap calls onCancel; pressing Start dismisses without
        // it.
        builder.setOnCancelListener(this);
        builder.setPositiveButton("Start", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openTheme(context);

            }
        });
        builder.show();
    }

    public void themeTutorial() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Click on Apply Button\nYou can select your favorite theme or add your own photo later");
        // OK has no handler and only closes the dialog; only cancelling reaches onCancel.
        builder.setPositiveButton("OK",null);
        builder.setOnCancelListener(this);
        builder.show();
    }

    @Override
    public void onCancel(DialogInterface dialog) {

        // Every tour dialog registers this listener, so cancelling at any step leaves the tour
        // here.
        Helper.openBoloInfo(context);

    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }


    public  void onThemeApplied(){
        // Overlay access decides the next step: when it is missing, the permission dialog opens;
        // when it is present, the closing dialog opens with no listener.
        if(!PermissionCenter.isOverlayPermissionEnabled(context)){
            permissionDialog();
        }else {
            onPermissionEnabled(null);
        }
    }

    public void permissionDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Please provide all necessary permissions");
        builder.setOnCancelListener(this);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openPermissionCenter();

            }
        });
        builder.show();

    }

    public void openPermissionCenter() {
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra(TOUR,true);
        // Started with startActivity, so no result comes back here; the tour extra is the only
        // marker that this screen is part of the tour.
        context.startActivity(intent);
    }

    public interface OnClickListener{
        void onFinish();
    }
    public void onPermissionEnabled(final OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("You are all set to go.\nAsk your friend to call you... Enjoy !");
        builder.setOnCancelListener(this);
        builder.setPositiveButton("Finish", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A null listener, as onThemeApplied passes, is allowed; any listener runs before
                // openBoloInfo.
                if(listener!=null){
                    listener.onFinish();
                }
                Helper.openBoloInfo(context);

            }
        });
        builder.show();
    }



    public void onThemeOpen() {
        // Shows the hint for applying the theme; its OK button only closes the dialog.
        themeTutorial();
    }
}
