/*
 * Records voice clips over the video timeline and keeps them as a list of audio items.
 * onCreateView fills audioList from EditorConfig and fills originalAudioList with new AudioInfo
 * objects built from each entry. It then sizes the thumbnail strip from the video duration and
 * registers playback and scroll listeners with the host. startRecording checks the microphone
 * permission and the allowed time window, writes to a new file while the host plays, and
 * onPlaybackProgress stretches a placeholder item on the strip. stopRecording keeps the clip only
 * if the file's measured duration is over 0.1. Scrolling converts pixels to milliseconds and
 * selects the most recently added clip under the playhead, and saveAudioList writes the working
 * list back to EditorConfig.
 */
package app.ui.edit;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vecore.Music;
import com.vecore.VirtualVideo;
import com.vecore.base.lib.utils.CoreUtils;
import com.vecore.utils.AudioRecorder;
import com.dordavia.fragment.AudioInfo;
import com.dordavia.ui.SubInfo;
import com.dordavia.ui.ThumbNailLine;
import com.dordavia.ui.VerticalSeekBar;
import com.dordavia.videoeditor.widgets.TimelineHorizontalScrollView;
import com.valnotec.videostatusmaker.R;

import java.io.File;
import java.util.ArrayList;

import app.listeners.EditorConfig;
import app.listeners.EditorHost;
import app.ui.audio.AudioSelectListener;
import app.ui.timeline.scroll.TimelineScrollListener;
import app.listeners.utils.FileNamer;
import app.listeners.utils.PreferenceStore;
import app.listeners.utils.TimeFormatter;

public class AudioEditFragment extends BaseFragment {
	public EditorHost editorHost;
	public AudioRecorder recorder = null;// 录音控制器
	public File audioFile = null;// 录音文件

	public TimelineHorizontalScrollView timelineScroll;
	public ThumbNailLine audioLine;
	public ImageView playButton;
	public TextView editButton;
	public TextView deleteButton;
	public ImageView recordButton;
	public TextView recordHintText;
	public TextView addButton;
	public VerticalSeekBar volumeSeekBar;
	public LinearLayout audioControls;
	public LinearLayout subtitleLineContainer;
	public TextView timeText;
	public TextView tipText;
	public int centerX;
	/**
	 * Filled by audioLine.p in onCreateView. Index 0 serves as the strip's pixel width in seekTo
	 * and toTimelineX, and index 1 as its height.
	 */
	public int[] timelineSizes = null;
	public int totalDuration = 0; // 视频总时长

	public boolean recording = false; // 是否正在录音 如果正在录制录音则不能编辑录音
	public int startTime = 0; // 开始录音的时间点
	public AudioInfo recordingAudio = null; // 正在录制或当前选中的音频
	public int selectedPosition = -1; // 缩略图当前选中项
	public AudioManager audioManager;

	/**
	 * audioList is the working list that recording and deleting change, and only saveAudioList
	 * copies it back to EditorConfig. originalAudioList holds the copies made when the view was
	 * created.
	 */
	public ArrayList<AudioInfo> audioList = new ArrayList<>();
	public ArrayList<AudioInfo> originalAudioList = new ArrayList<>();
	/**
	 * Because it is static, the counter survives across fragment instances and never resets. Each
	 * recording takes ++sequenceIndex, so the first id is 0.
	 */
	public static int sequenceIndex = -1; // 录音包含多个，用sequenceIndex区分
	public boolean controlsVisible = false;
	/**
	 * Set when playback stops, so the next startPlayback rewinds to 0 before playing.
	 */
	public boolean resumePending = false;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.frg_video_edit_audio, viewGroup, false);
        totalDuration = editorHost.getDuration();
        // Stays false until syncRunnable runs, which keeps onPlayerReady from repeating the strip
        // setup.
        scrollReady = false;
        if(hideBottomMenu)
            findViewById(R.id.rlBottomMenu).setVisibility(View.GONE);
        tipText = (TextView) findViewById(R.id.tv_audio_tip);
        editButton = (TextView) findViewById(R.id.btn_edit_item);
        deleteButton = (TextView) findViewById(R.id.btn_del_item);
        recordButton = (ImageView) findViewById(R.id.iv_audio_record);
        recordHintText = (TextView) findViewById(R.id.tv_audio_record);
        timeText = (TextView) findViewById(R.id.tv_audio_current_time);
        audioControls = (LinearLayout) findViewById(R.id.ll_audio_controls);
        volumeSeekBar = (VerticalSeekBar) findViewById(R.id.sb_audio_volume);
        timeText.setText("00:00.0");
        // The flag stays true until stopRecording clears it, so the tip appears only before the
        // first finished recording.
        if (PreferenceStore.preferences.getBoolean("isfirstshow_audio", true)) {
            recordButton.postDelayed(new AudioTipTask(this), 200);
        } else {
            tipText.setVisibility(View.INVISIBLE);
        }
        editButton.setText(R.string.audio_reset);
        deleteButton.setText(R.string.audio_audition);
        ((TextView) findViewById(R.id.tvBottomTitle)).setText(title);
        findViewById(R.id.ivSure).setOnClickListener(new SureClickListener(this));
        findViewById(R.id.ivCancel).setOnClickListener(new CancelClickListener(this));
        addButton = (TextView) findViewById(R.id.btn_add_item);
        addButton.setOnClickListener(new AddClickListener(this));
        playButton = (ImageView) findViewById(R.id.ivPlayerState);
        playButton.setOnClickListener(new PlayStateClickListener(this));
        editButton.setOnClickListener(new EditClickListener(this));
        deleteButton.setOnClickListener(new DeleteClickListener(this));
        recordButton.setOnTouchListener(new RecordTouchListener(this));
        timelineScroll = (TimelineHorizontalScrollView) findViewById(R.id.audio_horizontal_scrollview);
        timelineScroll.flingEnabled = true;
        timelineScroll.a.add(timelineScrollListener);
        subtitleLineContainer = (LinearLayout) findViewById(R.id.audio_subtitleline_media);
        audioLine = (ThumbNailLine) findViewById(R.id.audio_subline_view);
        audioLine.e0 = selectListener;//选择事件
        audioLine.o = false;//不显示动画属性
        audioLine.showPlayTime = true;//需要显示playTime
        timelineScroll.s = new TimelineScrollChangeListener(this);
        originalAudioList.clear();
        audioList.clear();
        // This local shadows the field of the same name. The loop uses this. to put each shared
        // object into audioList and a new AudioInfo built from it into the backup list.
        ArrayList<AudioInfo> originalAudioList = EditorConfig.instance.getAudioInfos();
        for (int a = 0, b = originalAudioList.size(); a < b; a++) {
            AudioInfo audioInfo = originalAudioList.get(a);
            this.audioList.add(audioInfo);
            this.originalAudioList.add(new AudioInfo(audioInfo));
        }
        updateButtons();
        if (editorHost != null) {
            editorHost.addPlayerListener(playbackListener);
            // The player is disabled and rewound while this screen is open; deleteSelected
            // re-enables it and saveAudioList disables it again.
            editorHost.setPlayerEnabled(false);
            editorHost.seek(0);
        }
        // Half the screen width is the horizontal centre that scroll offsets are measured against.
        centerX = CoreUtils.getMetrics().widthPixels / 2;
        timelineScroll.a(centerX - playIconSize);
        timelineSizes = audioLine.p(totalDuration, timelineScroll.c);
        timelineScroll.c(timelineSizes[0]);
        timelineScroll.duration = totalDuration;
        // The strip is widened by audioLine.a on each side, and the margins take that back. Its
        // outer width is therefore timelineSizes[0] + timelineScroll.c + centerX; for example 2000
        // + 40 + 540 = 2580.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                timelineSizes[0] + audioLine.a * 2, timelineSizes[1]);
        params.setMargins(timelineScroll.c - audioLine.a, 0, centerX - audioLine.a, 0);
        audioLine.setLayoutParams(params);
        // The container is given that same outer width so the whole strip fits inside it.
        FrameLayout.LayoutParams subtitleParams = new FrameLayout.LayoutParams(params.width + params.leftMargin + params.rightMargin, params.height);
        subtitleParams.setMargins(0, 0, 0, 0);
        subtitleLineContainer.setLayoutParams(subtitleParams);
        audioLine.l = true;
        return rootView;
    }

	public EditorHost.PlayerListener playbackListener = new EditorHost.PlayerListener() {
		@Override
		public void onPlayerReady() {
			// Runs only before syncRunnable has fired. It binds the host's video to the strip and
			// schedules syncRunnable 150 ms later.
			if (!scrollReady) {
				VirtualVideo virtualVideo = editorHost.getVideo();
				audioLine.framesReady = false;
				audioLine.video = virtualVideo;
				audioLine.c(timelineScroll.c + centerX);
				seekTo(0);
				audioLine.postDelayed(syncRunnable, 150);
			}
		}

		@Override
		public void onPlaybackStopped() {
			// When playback ends mid-take, the item is stretched to the full duration and the take
			// is closed at totalDuration.
			if (recording) {
				if (null != audioLine) {
					audioLine.moveItem(sequenceIndex, startTime, totalDuration);
				}
				stopRecording(totalDuration);
			}
			playButton.setImageResource(R.drawable.edit_music_play);
			resumePending = true;
		}

		@Override
		public void onPlaybackProgress(int position, int duration) {
			if (position > duration - EditorConfig.instance.tailOffset && recording) {//position > (duration - tailOffset),表示已经编辑完成
				stopRecording(position);
			}
			seekTo(position);
			// While recording, the placeholder item grows from startTime to the current position
			// on each progress tick.
			if (recording && audioLine != null) {
				audioLine.e(timelineScroll.getScrollX());
				audioLine.moveItem(sequenceIndex, startTime, position);
			}
			timeText.setText(TimeFormatter.format(position, true, true));
		}
	};

	public int playIconSize = 0;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The cast throws ClassCastException if the host activity does not implement EditorHost.
		editorHost = (EditorHost) context;
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title = getString(R.string.audio);
		playIconSize = getResources().getDimensionPixelSize(R.dimen.add_sub_play_state_size);
	}

	@Override
	public void onDestroy() {
		if (editorHost != null) {
			editorHost.removePlayerListener(playbackListener);
		}
		if (audioLine != null) {
			audioLine.release(false);
		}
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		if (audioLine != null) {
			audioLine.removeCallbacks(scrollRunnable);
		}
		if (recorder != null) {
			// Leaving mid-take releases the microphone and drops the take and its file.
			try {
				recorder.stop();
			} catch (Exception e) {
			}
			audioFile.delete();
			recorder = null;
			recording = false;
		}
		// Undoes the STREAM_MUSIC mute that startRecording applies.
		setMuted(false);
		// Detaches the scroll listeners that onCreateView registered.
		timelineScroll.a.remove(timelineScrollListener);
		timelineScroll.s = null;
		timelineScroll.touchListener = null;
		super.onDestroyView();
		controlsVisible = false;
		if (audioControls != null)
			audioControls.setVisibility(View.GONE);
		visible = false;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
										   int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			// Code 1 is the request code startRecording passes to requestPermissions. When the
			// permission is granted, the recording attempt is retried.
			case 1:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					startRecording();
				} else {
					showToast(R.string.permission_audio_error_p_allow);
				}
				return;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		visible = true;
	}

	/**
	 * After playback has stopped, this rewinds to 0 before playing; otherwise it resumes from the
	 * current position.
	 */
	public final void startPlayback() {
		if (resumePending) {
			resumePending = false;
			editorHost.seek(0);
		}
		editorHost.play();
		playButton.setImageResource(R.drawable.edit_music_pause);
	}

	/**
	 * When the list is not empty, addButton's text is left unchanged.
	 */
	public final void updateButtons() {
		if (audioList.size() == 0) {
			deleteButton.setVisibility(View.INVISIBLE);
			editButton.setVisibility(View.INVISIBLE);
			addButton.setText(R.string.add);
		} else {
			deleteButton.setVisibility(View.VISIBLE);
			editButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Returns true and keeps the selection when check is set and the selected id is still in
	 * audioList. Otherwise it clears the selection and scans from the newest item for one whose
	 * b..c range, inclusive, contains time. For example, with A at 1000..3000 and B at 2000..4000,
	 * time 2500 selects B. The match is handed to selectListener with its a value as the id.
	 */
	public final boolean selectAudioAt(int time, boolean check) {
		if (audioList.size() > 0) {
			if (selectedPosition >= 0 && check) {
				if (indexOfAudioId(selectedPosition) != -1) {
					return true;
				}
			}
			// selectedPosition holds an item id (its a value), not a list index.
			selectedPosition = -1;
			// 清除缩略图中的选中状态
			audioLine.hasSelection = false;
			audioLine.selectedItem = null;
			audioLine.invalidate();
			for (int a = audioList.size() - 1; a >= 0; a--) {//从后插入的对象优先选中
				AudioInfo audio = audioList.get(a);
				if (audio != null) {
					if (time >= audio.b && time <= audio.c) {
						if (null != selectListener) {
							selectListener.onAudioSelected(true, audio.a);
						}
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * true puts the controls in record mode; false puts them in delete mode, and the audio
	 * controls reappear only if controlsVisible is set.
	 */
	public final void updateTipState(boolean empty) {
		if (empty) {
			tipText.setText(R.string.audio_tip);
			recordButton.setImageResource(R.drawable.audio_record_record);
			audioControls.setVisibility(View.INVISIBLE);
			recordHintText.setText(R.string.audio_press);
			if (addButton != null)
				addButton.setText(R.string.add);
		} else {
			tipText.setText(R.string.audio_remove_tip);
			recordHintText.setText(R.string.del);
			addButton.setText(R.string.del);
			recordButton.setImageResource(R.drawable.audio_record_delete);
			if (controlsVisible) {
				audioControls.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Converts a scroll offset in pixels to a time in ms; the long cast keeps the product from
	 * overflowing int. For example, with a width of 2000, a duration of 10000 and scrollX 500, the
	 * result is 2500.
	 */
	public final int toTimelineX(int scrollX) {
		return (int) (((long) scrollX * totalDuration) / timelineSizes[0]);
	}


	public Runnable scrollRunnable = new Runnable() {
		@Override
		public void run() {
			seekTo(0);
			audioLine.e(timelineScroll.getScrollX());
		}
	};


	public boolean scrollReady = false;
	public Runnable syncRunnable = new Runnable() {//同步中心点
		@Override
		public void run() {
			// Set first so that any later onPlayerReady call skips the setup.
			scrollReady = true;
			ArrayList<SubInfo> audios = new ArrayList<>();
			for (int a = 0, b = audioList.size(); a < b; a++) {
				AudioInfo audio = audioList.get(a);
				// Each AudioInfo becomes a SubInfo built from its b, c and a values for the strip.
				audios.add(new SubInfo(audio.b, audio.c, audio.a));
			}
			audioLine.n(audios);
			seekTo(0);
			audioLine.e(timelineScroll.getScrollX());
		}
	};

	public AudioSelectListener selectListener = new AudioSelectListener() {
		@Override
		public void onAudioSelected(boolean userAction, int startPosition) {
			// Selection changes are ignored during a take so that the item being recorded cannot
			// be edited.
			if (!recording) {
				selectedPosition = startPosition;
				try {
					int pos = indexOfAudioId(startPosition);
					recordingAudio = audioList.get(pos);
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (recordingAudio != null) {
					// The volume bar shows the selected clip's mixFactor, which stopRecording had
					// set from the bar.
					volumeSeekBar.setProgressAndThumb(recordingAudio.mixFactor);
					updateTipState(false);
				} else {
					selectedPosition = -1;
				}
			}
		}

		@Override
		public void onSelectionCleared() {
		}

		@Override
		public void onAudioChanged(int time, int type, int status) {

		}
	};

	/**
	 * The inverse of toTimelineX: with a width of 2000 and a duration of 10000, position 2500
	 * scrolls to 500.
	 */
	public final void seekTo(int position) {
		int toX = (int) (((long) position * timelineSizes[0])
				/ totalDuration);
		timelineScroll.b(toX, true);
	}

	/**
	 * A linear search by id that returns the first matching list index, or -1 if no item has that
	 * id.
	 */
	public final int indexOfAudioId(int position) {
		int index = -1;
		for (int a = 0, b = audioList.size(); a < b; a++) {
			AudioInfo audio = audioList.get(a);
			if (audio.a == position) {
				index = a;
				break;
			}
		}
		return index;
	}

	/**
	 * Does nothing when no clip is selected.
	 */
	public final void deleteSelected() {
		if (selectedPosition != -1) {
			audioLine.removeItem(selectedPosition);
			int pos = indexOfAudioId(selectedPosition);
			if (pos != -1) {
				audioList.remove(pos);
			}
			updateButtons();
			selectedPosition = -1;
			// The position and play state are read before the player is re-enabled, then restored
			// afterwards.
			int position = editorHost.getPosition();
			boolean playing = editorHost.isPlaying();
			editorHost.setPlayerEnabled(true);
			if (playing)
				startPlayback();
			editorHost.seek(position);
			updateTipState(true);
		}
	}

	/**
	 * Updates the time label, and outside a take switches the record button between record and
	 * delete modes depending on whether a clip lies under the playhead.
	 */
	public static void refreshPlayTime(AudioEditFragment fragment) {
		if (fragment.editorHost != null) {
			int position1 = fragment.editorHost.getPosition();
			fragment.timeText.setText(TimeFormatter.format(position1, true, true));
			if (!fragment.recording) {
				if (fragment.selectAudioAt(fragment.editorHost.getPosition(), false)) {
					fragment.updateTipState(false);
				} else {
					fragment.updateTipState(true);
				}
			}
		}
	}

	public TimelineScrollListener timelineScrollListener = new TimelineScrollListener() {
		@Override
		public void onScrolled(View v, int x, int y, boolean byUser) {
			// During a take, onPlaybackProgress moves the strip instead.
			if (audioLine != null && !recording) {
				audioLine.e(timelineScroll.getScrollX());
			}
			refreshPlayTime(AudioEditFragment.this);
		}

		@Override
		public void onScrollStopped(View v, int x, int y,
									boolean byUser) {
			// Only scrolls with byUser false move the host's playback position, and never during a
			// take.
			if (!byUser && editorHost != null && !recording) {
				editorHost.seek(toTimelineX(x));
			}
			if (audioLine != null) {
				audioLine.e(timelineScroll.getScrollX());
			}
			refreshPlayTime(AudioEditFragment.this);
		}

		@Override
		public void onScrollSettled(View v, int x, int y, boolean byUser) {
			if (!byUser && editorHost != null && !recording) {
				editorHost.seek(toTimelineX(x));
			}
			if (audioLine != null) {
				audioLine.e(timelineScroll.getScrollX());
			}
			refreshPlayTime(AudioEditFragment.this);
		}
	};
	public boolean muted;

	/**
	 * The AudioManager is called only when the state actually changes, so repeated calls with the
	 * same value do nothing.
	 */
	public synchronized void setMuted(boolean muted) {
		if (this.muted != muted) {
			audioManager.setStreamMute(AudioManager.STREAM_MUSIC, muted);
			this.muted = muted;
		}
	}

	/**
	 * Returns true when a take starts, and also when the recorder fails after its toast is shown.
	 * Returns false for permission requests, deletions and rejected positions.
	 */
	public final boolean startRecording() {
		// On API 23 and above, a missing RECORD_AUDIO permission triggers a request with code 1
		// and the method returns; onRequestPermissionsResult calls it again.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			int permissionCheck = getActivity().checkSelfPermission("android.permission.RECORD_AUDIO");
			ArrayList<String> permissionStrings = new ArrayList<String>();
			if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
				permissionStrings.add(Manifest.permission.RECORD_AUDIO);
			}
			if (!permissionStrings.isEmpty()) {
				String[] newPermissionStr = new String[permissionStrings.size()];
				for (int i = 0; i < newPermissionStr.length; i++) {
					newPermissionStr[i] = permissionStrings.get(i);
				}
				requestPermissions(newPermissionStr, 1);
				return false;
			}
		}
		int position = editorHost.getPosition();
		// If a clip lies under the playhead, the same action deletes it instead of recording.
		if (selectAudioAt(position, true)) {
			deleteSelected();//删除该音效
			return false;
		}
		EditorConfig config = EditorConfig.instance;
		// Worked limits for totalDuration 10000, headOffset 500 and tailOffset 500: maxDuration is
		// 9000 and the margin is min(450, 500) = 450. A take may therefore start only between 500
		// and 9050.
		if (position < config.headOffset) {
			showMessage(getString(R.string.addaudio_video_head_failed));
			return false;
		}
		if (position > totalDuration - config.tailOffset) {
			showMessage(getString(R.string.addaudio_video_end_failed));
			return false;
		}
		int maxDuration = totalDuration - config.headOffset - config.tailOffset;
		if (position > maxDuration - Math.min(maxDuration / 20, 500) + config.headOffset) {
			showMessage(getString(R.string.addaudio_video_between_failed));
			return false;
		}
		//选中音乐，无法插入
		if (!selectAudioAt(position, true)) {
			// n is switched off for the take and restored by stopRecording. The host is then
			// seeked to the time matching the current scroll offset.
			timelineScroll.n = false;
			int x = timelineScroll.getScrollX();
			timelineScroll.scrollTo(x, 0);
			int c = toTimelineX(x);
			editorHost.seek(c);
			// The music stream stays muted until stopRecording or onDestroyView unmutes it.
			setMuted(true);
			selectedPosition = -1;
			// If the recorder fails, recording stays false and no item is added.
			try {
				audioFile = new File(FileNamer.nextFileName("recording", "mp3"));
				recorder = new AudioRecorder(audioFile);
				recorder.start();
				recording = true;
			} catch (Exception e) {
				showToast(R.string.error_record_audio_retry);
				return true;
			}
			// startTime is read after the seek and the recorder start, so it reflects the host's
			// actual position.
			startTime = editorHost.getPosition();
			if (!editorHost.isPlaying()) {
				startPlayback();
			}
			// A start within 100 ms of the end is moved to 0; for example, 9950 with a duration of
			// 10000 becomes 0.
			if (Math.abs(startTime - totalDuration) < 100) {
				startTime = 0;
			}
			// The new item takes the next id from the shared static counter.
			recordingAudio = new AudioInfo(++sequenceIndex, audioFile.getAbsolutePath());
			recordingAudio.b = startTime;
			// Adds a 10 ms placeholder item that onPlaybackProgress keeps stretching with
			// audioLine.moveItem.
			audioLine.addItem(startTime, startTime + 10, "", sequenceIndex);
			addButton.setText(R.string.complete);
			return true;
		}
		return false;
	}

	public final void stopRecording(int position) {
		// Clears the first-run flag so the tip is not shown again; commit writes it synchronously.
		SharedPreferences spf = PreferenceStore.preferences;
		SharedPreferences.Editor editor = spf.edit();
		editor.putBoolean("isfirstshow_audio", false);
		editor.commit();
		tipText.setVisibility(View.INVISIBLE);
		addButton.setText(R.string.add);
		editorHost.pause();
		playButton.setImageResource(R.drawable.edit_music_play);
		timelineScroll.n = true;
		// The steps below run only if a recorder exists; otherwise only the controls are reset and
		// the stream is unmuted.
		if (null != recorder) {
			try {
				recorder.stop();
			} catch (Exception e) {
			}
			if (audioFile != null) {
				// A missing file counts as duration 0. A duration of 0.1 or less discards the
				// take: the placeholder is removed and the file is deleted.
				float duration = 0;
				if (audioFile.exists()) {
					duration = VirtualVideo.getMediaInfo(audioFile.getAbsolutePath(), null);
				}
				if (duration <= 0.1f) {
					showToast(R.string.record_audio_too_short_retry);
					setMuted(false);
					audioLine.removeItem(sequenceIndex);
					audioFile.delete();
				} else {
					if (recordingAudio != null) {
						// The volume bar's current progress becomes the clip's mix factor, and is
						// also set on its Music if one exists.
						int progress = volumeSeekBar.getProgress();
						recordingAudio.mixFactor = progress;
						Music music = recordingAudio.music;
						if (music != null) {
							music.setMixFactor(progress);
						}
						audioList.add(recordingAudio);
						// The end is capped at the video length; for example, position 9990 with a
						// duration of 10000 gives 10000.
						int end = Math.min(totalDuration, position + 25); // add 25 ms
						seekTo(end);
						editorHost.seek(end);

						recordingAudio.c = end;
						audioLine.moveItem(sequenceIndex, Math.round(recordingAudio.b), Math.round(recordingAudio.c));
						updateButtons();
					}
				}
			}
			// The state is cleared whether the take was kept or discarded.
			recorder = null;
			recording = false;
		}
		setMuted(false);
	}

	/**
	 * Set in onResume and cleared in onDestroyView.
	 */
	public boolean visible = false;
	public ArrayList<Music> musicList = new ArrayList<>();

	/**
	 * Rebuilds musicList from the given items through createMusic; null entries are skipped.
	 */
	public final void updateMusicList(ArrayList<AudioInfo> audioInfos) {
		if (musicList != null) {
			musicList.clear();
			for (int a = 0, b = audioInfos.size(); a < b; a++) {
				AudioInfo audioInfo = audioInfos.get(a);
				if (audioInfo != null) {
					musicList.add(audioInfo.createMusic());
				}
			}
		}
	}

	/**
	 * The config's list is replaced with the same AudioInfo objects held in audioList, then the
	 * player is disabled and rewound.
	 */
	public void saveAudioList() {
		ArrayList<AudioInfo> audioInfos = new ArrayList<>();
		audioInfos.addAll(audioList);
		EditorConfig.instance.audioInfos.clear();
		EditorConfig.instance.audioInfos.addAll(audioInfos);
		editorHost.setPlayerEnabled(false);
		editorHost.seek(0);
	}
}
