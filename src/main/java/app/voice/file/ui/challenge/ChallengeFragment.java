/*
 * Drives the voice challenge screen, where author and challenger share one Recorder singleton and
 * one VoiceEntity, held as PlaybackViewModel's selected record. Record buttons start or stop a
 * recording, and onFileEnd stores the result in the record. Reverse buttons either play a reversal
 * already made or, after a confirm dialog and a credit deduction, write one with VoiceReverser and
 * play it through AudioPlayer, whose start and end toggle PlaybackViewModel's playing flag.
 * Recording and playing exclude each other; save hands the record to RecordingViewModel and starts
 * a new one.
 */
package app.voice.file.ui.challenge;

import android.media.TimedText;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import app.credit.data.CreditManager;
import app.data.entity.VoiceEntity;
import app.main.voice.record.AudioPlayer;
import app.main.voice.record.RecordFileListener;
import app.main.voice.record.Recorder;
import app.main.voice.record.TextViewListener;
import app.main.voice.record.VoiceReverser;
import app.voice.ToastUtils;
import app.voice.confirm.PlayConfirmDialog;
import app.voice.file.viewmodel.PlaybackViewModel;
import app.voice.file.viewmodel.RecordingViewModel;
import cn.melnevio.partytool.R;
import cn.melnevio.voicereverse.VoiceReverseActivity;

import java.io.File;
import java.io.IOException;

/**
 * The author records a phrase and reverses it, the challenger records an imitation and reverses
 * that, and the pair is saved into the folder. A reversal costs credits once per recording.
 */
public class ChallengeFragment extends Fragment implements View.OnClickListener, RecordFileListener {
    /**
     * Session ids passed to Recorder.start; onFileEnd reads them back from Recorder.sessionId to
     * tell whose recording ended.
     */
    public static final int SESSION_AUTHOR = 1;
    public static final int SESSION_CHALLENGER = 2;
    /**
     * Credits charged once for each newly made reversal, and refunded when reversing fails.
     */
    public static final long AUTHOR_REVERSE_COST = 100L;
    public static final long CHALLENGER_REVERSE_COST = 50L;
    /**
     * Toast text shown when reversing or saving finds no recording.
     */
    public static final String NOTHING_RECORDED = "请先录音";

    /**
     * A failed recording or reversal; the activity observes it.
     */
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();
    /**
     * Both view models are fetched in onViewCreated, and every click handler depends on them.
     */
    public RecordingViewModel recordingViewModel;
    public PlaybackViewModel playbackViewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_voice_challenge, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recordingViewModel = VoiceReverseActivity.viewModels(getActivity()).get(RecordingViewModel.class);
        playbackViewModel = VoiceReverseActivity.viewModels(getActivity()).get(PlaybackViewModel.class);
        // Starts with an empty record, because the handlers below read getValue() without a null
        // check.
        if (playbackViewModel.getSelectedRecord().getValue() == null) {
            playbackViewModel.setSelectedRecord(new VoiceEntity());
        }
        // One listener serves all five buttons; onClick tells them apart by id.
        for (int id : new int[]{R.id.btn_author_record, R.id.btn_author_reverse, R.id.btn_challenger_record,
                R.id.btn_challenger_reverse, R.id.btn_challenge_save}) {
            view.findViewById(id).setOnClickListener(this);
        }
        // Subscribes to Recorder's file callbacks; onDestroyView removes the subscription, so the
        // singleton does not call into a fragment without a view.
        Recorder.getInstance().listeners.add(this);
    }

    @Override
    public void onDestroyView() {
        Recorder.getInstance().listeners.remove(this);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // The record and reverse buttons are cast to TextView, so in the layout they must be
        // TextViews or subclasses such as Button.
        switch (v.getId()) {
            case R.id.btn_author_record:
                toggleRecording(SESSION_AUTHOR, (TextView) v);
                break;
            case R.id.btn_challenger_record:
                toggleRecording(SESSION_CHALLENGER, (TextView) v);
                break;
            case R.id.btn_author_reverse:
                reverse(SESSION_AUTHOR, (TextView) v);
                break;
            case R.id.btn_challenger_reverse:
                reverse(SESSION_CHALLENGER, (TextView) v);
                break;
            case R.id.btn_challenge_save:
                save();
                break;
            default:
                break;
        }
    }

    public boolean isPlaying() {
        // A flag that was never set counts as not playing.
        return Boolean.TRUE.equals(playbackViewModel.getPlaying().getValue());
    }

    /**
     * Starts recording for the session, or stops the session's running recording.
     */
    public void toggleRecording(int session, TextView button) {
        Recorder recorder = Recorder.getInstance();
        // Only one recording runs at a time: a second tap in the same session stops it, and the
        // other session's button only shows a toast.
        if (recorder.recording) {
            if (recorder.sessionId == session) {
                recorder.stop();
                button.setText(R.string.fragment_voice_author_prepare);
            } else {
                ToastUtils.show(getString(R.string.toast_please_stop_recording));
            }
            return;
        }
        // No recording starts while something plays.
        if (isPlaying()) {
            ToastUtils.show(getString(R.string.toast_please_stop_play));
            return;
        }
        // new File throws NullPointerException if the directory LiveData holds no value yet.
        File folder = new File(recordingViewModel.getDirectory().getValue());
        // The prefix names the session and is followed by the current time in milliseconds.
        File file = new File(folder, (session == SESSION_AUTHOR ? "normal_" : "answer_") + System.currentTimeMillis() + ".wav");
        recorder.setSavePath(folder);
        recorder.createFile(file);
        // createFile returns nothing here, so success is read from recorder.filePath matching the
        // intended path; on a mismatch, no recording starts.
        if (!file.getAbsolutePath().equals(recorder.filePath)) {
            errorMessage.setValue("录音文件创建失败: " + file);
            return;
        }
        recorder.start(recorder.filePath, session);
        button.setText(R.string.fragment_voice_author_stop);
    }

    @Override
    public void onFileStart(String savePath, String fileName) {
    }

    /**
     * A finished recording replaces the session's earlier one and its reversal.
     */
    @Override
    public void onFileEnd(String savePath, String fileName) {
        VoiceEntity record = playbackViewModel.getSelectedRecord().getValue();
        // Relies on sessionId still naming the session whose recording just ended. fileName is
        // stored as the path that reverse later opens, and the reversal goes into its parent
        // folder.
        if (Recorder.getInstance().sessionId == SESSION_AUTHOR) {
            record.normalVoicePath = fileName;
            // Clearing the reversal means the next reverse tap asks and charges again, this time
            // for the new recording.
            record.normalReverseVoicePath = null;
        } else {
            record.answerVoicePath = fileName;
            record.answerReverseVoicePath = null;
        }
        // Sets the same changed object again, so observers of the selected record hear of the
        // change.
        playbackViewModel.setSelectedRecord(record);
    }

    /**
     * Plays the session's reversal, asking first and charging when it is not made yet.
     */
    public void reverse(final int session, final TextView button) {
        // Reversal and playback wait until no recording runs and nothing plays.
        if (Recorder.getInstance().recording) {
            ToastUtils.show(getString(R.string.toast_please_stop_recording));
            return;
        }
        if (isPlaying()) {
            ToastUtils.show(getString(R.string.toast_please_stop_play));
            return;
        }
        final VoiceEntity record = playbackViewModel.getSelectedRecord().getValue();
        final String source = session == SESSION_AUTHOR ? record.normalVoicePath : record.answerVoicePath;
        String reversed = session == SESSION_AUTHOR ? record.normalReverseVoicePath : record.answerReverseVoicePath;
        // With no recording a toast shows, an existing reversal plays without charge, and
        // otherwise the user must confirm first.
        if (source == null) {
            ToastUtils.show(NOTHING_RECORDED);
        } else if (reversed != null) {
            play(reversed, button);
        } else {
            PlayConfirmDialog.showConfirm(getFragmentManager(), new PlayConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    long cost = session == SESSION_AUTHOR ? AUTHOR_REVERSE_COST : CHALLENGER_REVERSE_COST;
                    // When the deduction fails, nothing is reversed and only the toast shows.
                    if (!CreditManager.CreditManagerHolder.INSTANCE.deductCredit(cost)) {
                        ToastUtils.show(getString(R.string.credit_limit));
                        return;
                    }
                    File sourceFile = new File(source);
                    // The reversal sits beside its source, so normal_X.wav becomes
                    // reverse_normal_X.wav, and an existing file of that name is overwritten.
                    File target = new File(sourceFile.getParentFile(), "reverse_" + sourceFile.getName());
                    try {
                        VoiceReverser.reverse(sourceFile, target);
                    } catch (IOException e) {
                        // Refunds the same amount, so a failed reversal costs nothing.
                        CreditManager.CreditManagerHolder.INSTANCE.addCredit(cost);
                        errorMessage.setValue("倒放失败: " + e.getMessage());
                        return;
                    }
                    // Storing the path lets later taps play the reversal without charging again.
                    if (session == SESSION_AUTHOR) {
                        record.normalReverseVoicePath = target.getAbsolutePath();
                    } else {
                        record.answerReverseVoicePath = target.getAbsolutePath();
                    }
                    playbackViewModel.setSelectedRecord(record);
                    play(target.getAbsolutePath(), button);
                }
            });
        }
    }

    public void play(String path, TextView button) {
        // The listener ties AudioPlayer's start and end to PlaybackViewModel's playing flag, which
        // isPlaying reads.
        AudioPlayer.getInstance().play(path, button, new TextViewListener() {
            @Override
            public void onTextAttached(TextView view) {
                playbackViewModel.setPlaying(true);
            }

            @Override
            public void onTextDetached(TextView view) {
                playbackViewModel.setPlaying(false);
            }

            @Override
            public void onTimedText(TimedText text) {
            }
        });
    }

    /**
     * Saves the challenge into the folder and starts a new one.
     */
    public void save() {
        VoiceEntity record = playbackViewModel.getSelectedRecord().getValue();
        // Only the author's recording is required; the challenger's may be missing.
        if (record.normalVoicePath == null) {
            ToastUtils.show(NOTHING_RECORDED);
            return;
        }
        recordingViewModel.saveRecord(record);
        // A fresh record replaces the saved one, so later recordings do not change the object
        // handed to saveRecord.
        playbackViewModel.setSelectedRecord(new VoiceEntity());
    }
}
