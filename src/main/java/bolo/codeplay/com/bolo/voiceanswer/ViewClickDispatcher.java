/*
 * Click handler whose action is fixed by which of its four constructors built it. Each constructor
 * sets the selector and packs its arguments into shared Object fields, which onClick casts back.
 * The field names match only the download case, because other constructors put strings, a task or
 * a panel in them. Branches start a voice test, start a model download, switch the chosen model,
 * or run a setup task.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class ViewClickDispatcher implements View.OnClickListener {
  public final int selector;

  public final androidx.fragment.app.Fragment fragment;

  /**
   * Holds a Button, the requested model String, or a ProgressBar, depending on the constructor.
   */
  public final Object button;

  public final Activity activity;

  /**
   * Holds a TextView for selectors 0, 1 and 3, and the current model String for selector 2.
   */
  public final Object textView;

  /**
   * Holds a ProgressBar, the installed model String, a SetupTasks.Task, or a VoiceTestPanel,
   * depending on the constructor.
   */
  public final Object progressView;

  public ViewClickDispatcher(
      SettingsTabFragment fragment, TextView textView, ProgressBar progressView, Button button, Activity activity) {
    this.selector = 1;
    this.fragment = fragment;
    this.button = button;
    this.activity = activity;
    this.textView = textView;
    this.progressView = progressView;
  }

  public ViewClickDispatcher(
      SettingsTabFragment fragment, String currentModel, Activity activity, String installed, String requested) {
    this.selector = 2;
    this.fragment = fragment;
    this.textView = currentModel;
    this.activity = activity;
    this.progressView = installed;
    this.button = requested;
  }

  /**
   * Here the ProgressBar is stored in button and the task in progressView, and the default branch
   * reads them back in that layout.
   */
  public ViewClickDispatcher(SetupFragment fragment, SetupTasks.Task task, TextView textView, ProgressBar progressBar, Activity activity) {
    this.selector = 3;
    this.fragment = fragment;
    this.progressView = task;
    this.textView = textView;
    this.button = progressBar;
    this.activity = activity;
  }

  public ViewClickDispatcher(VaniHomeFragment fragment, Activity activity, TextView textView, VoiceTestPanel panel, Button button) {
    this.selector = 0;
    this.fragment = fragment;
    this.activity = activity;
    this.textView = textView;
    this.progressView = panel;
    this.button = button;
  }

  @Override
  public final void onClick(View view) {
    switch (selector) {
      case 0:
        {
          VaniHomeFragment baseTest = (VaniHomeFragment) fragment;
          TextView header = (TextView) textView;
          VoiceTestPanel panel = (VoiceTestPanel) progressView;
          Button retestBtn = (Button) button;
          // Runs the voice-test task through the home fragment's tester. The anonymous Ui sends
          // status text to the header, and listening state and partial transcripts to the panel.
          // Its finished() is empty, so the end of the test changes nothing through this Ui.
          baseTest.tester.run(activity, SetupTasks.voiceTestTask(), new SetupTaskRunner.Ui() {
            @Override public void finished() {}
            // The progress value is dropped, and only the text is shown.
            @Override public void status(String text, int progress) { header.setText(text); }
            @Override public void listening(boolean on) { panel.setListening(on); }
            @Override public void heard(String partial) { panel.setHeard(partial); }
          });
          return;
        }
      case 1:
        {
          SettingsTabFragment context = (SettingsTabFragment) fragment;
          Button actionButton = (Button) button;
          TextView v = (TextView) textView;
          ProgressBar progressBar = (ProgressBar) progressView;
          context.startVoiceDownloadAction(actionButton, activity, v, progressBar, view);
          return;
        }
      case 2:
        {
          SettingsTabFragment context = (SettingsTabFragment) fragment;
          String requested = (String) button;
          String currentModel = (String) textView;
          String installed = (String) progressView;
          // The requested model is recorded before build(), so the rebuilt tab runs with the new
          // choice.
          VoskModels.choose(requested);
          context.build();
          return;
        }
      // Reached through the SetupFragment constructor, which sets selector 3.
      default:
        {
          SetupFragment setupFragment = (SetupFragment) fragment;
          SetupTasks.Task task = (SetupTasks.Task) progressView;
          TextView statusText = (TextView) textView;
          ProgressBar downloadProgress = (ProgressBar) button;
          // The task id and its row views are stored on the fragment before the runner starts. The
          // runner is handed the fragment's shared ui rather than these views directly.
          setupFragment.runningTaskId = task.id;
          setupFragment.runningStatus = statusText;
          setupFragment.runningProgress = downloadProgress;
          setupFragment.runner.run(activity, task, setupFragment.ui);
        }
    }
  }

}
