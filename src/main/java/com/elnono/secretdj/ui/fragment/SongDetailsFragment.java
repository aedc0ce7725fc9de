/*
 * Shows one song's artwork and title, plays its preview clip and lets the user request the song at
 * the venue. The song item and a Mode ordinal travel in the fragment arguments. onCreateView reads
 * them, takes its services from the hosting activity and wires the preview and request buttons.
 * Preview playback is a small state machine: the state field is kept in step by prepareThenPlay,
 * playMusic, pauseMusic and the player's listeners, and it decides what a click does and whether
 * the MediaController may query the MediaPlayer. onPause resets the player to NOT_PREPARED, and
 * onDestroyView releases it.
 */
package com.elnono.secretdj.ui.fragment;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.MediaController;

import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.elnono.secretdj.R;
import com.elnono.secretdj.api.SecretDj;
import com.elnono.secretdj.api.VenueInfo;
import com.elnono.secretdj.api.model.Mode;
import com.elnono.secretdj.api.model.common.ItemsItem;
import com.elnono.secretdj.api.model.requestsong.RequestSongResponse;
import com.elnono.secretdj.ui.CheckInRequest;
import com.elnono.secretdj.ui.ImageBinder;
import com.elnono.secretdj.ui.InformationMessage;
import com.elnono.secretdj.ui.SecretDjUriResolver;
import com.elnono.secretdj.ui.UIDecorator;
import com.elnono.secretdj.ui.UIProgress;
import com.elnono.secretdj.ui.UserState;

import java.io.IOException;

public class SongDetailsFragment extends Fragment {
    public static final String TAG = "SongDetailsFragment";
    private static final String EXTRA_ITEMS_ITEM = "EXTRA_ITEMS_ITEM";
    private static final String EXTRA_MODE = "EXTRA_MODE";
    private final SecretDjUriResolver secretDjUriResolver = new SecretDjUriResolver();
    /**
     * Lets the MediaController drive this fragment. start and pause go through playMusic and
     * pauseMusic so the state field stays in step, and the getters return 0 or false unless
     * State.isOk holds, so the player is never queried before it is prepared.
     */
    private final MediaController.MediaPlayerControl mediaPlayerController = new MediaController.MediaPlayerControl() {
        @Override
        public void start() {
            playMusic();
        }

        @Override
        public void pause() {
            pauseMusic();
        }

        @Override
        public int getDuration() {
            if (state.isOk()) {
                return mediaPlayer.getDuration();
            } else {
                return 0;
            }
        }

        @Override
        public int getCurrentPosition() {
            if (state.isOk()) {
                return mediaPlayer.getCurrentPosition();
            } else {
                return 0;
            }
        }

        @Override
        public void seekTo(int i) {
            if (state.isOk()) {
                mediaPlayer.seekTo(i);
            }
        }

        @Override
        public boolean isPlaying() {
            if (state.isOk()) {
                return mediaPlayer.isPlaying();
            } else {
                return false;
            }
        }

        @Override
        public int getBufferPercentage() {
            // Buffer percentage and audio session id are fixed values here and are not read from
            // the player.
            return 0;
        }

        @Override
        public boolean canPause() {
            return true;
        }

        @Override
        public boolean canSeekBackward() {
            return true;
        }

        @Override
        public boolean canSeekForward() {
            return true;
        }

        @Override
        public int getAudioSessionId() {
            return 0;
        }
    };
    private ImageBinder imageBinder;
    private ImageView image;
    private Button preview;
    private Button request;
    private ItemsItem itemsItem;
    private MediaPlayer mediaPlayer;
    private MediaController mediaControllerView;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private SecretDj secretDj;
    private VenueInfo venueInfo;
    private State state;
    private UIProgress uiProgress;
    private UIDecorator uiDecorator;

    /**
     * The mode is stored as its ordinal and turned back with Mode.values() in onCreateView, so
     * reordering Mode's constants would change what existing arguments mean.
     */
    public static Fragment newInstance(ItemsItem itemsItem, Mode mode) {
        Fragment fragment = new SongDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_ITEMS_ITEM, itemsItem);
        bundle.putInt(EXTRA_MODE, mode.ordinal());
        fragment.setArguments(bundle);
        return fragment;
    }

    private void onPreviewClicked(View view) {
        handlePreviewClicked();
    }

    private void onBackClicked(View view) {
        requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }

    /** Entry points for SongDetailsClickListener and DispatchClickListener, which cannot reach the private methods. */
    public static void onBackClicked(SongDetailsFragment fragment, View view) {
        fragment.onBackClicked(view);
    }

    public static void onPreviewClicked(SongDetailsFragment fragment, View view) {
        fragment.onPreviewClicked(view);
    }

    public static void onRequestClicked(SongDetailsFragment fragment, InformationMessage informationMessage, View view) {
        fragment.onRequestClicked(informationMessage, view);
    }

    /**
     * With no venue the click does nothing. A checked-in user sends the request; otherwise the
     * activity, which must implement CheckInRequest, is asked to check in to the venue by its
     * name.
     */
    private void onRequestClicked(InformationMessage informationMessage, View view) {
        if (venueInfo == null) {
            return;
        }
        if (venueInfo.isCheckedIn()) {
            secretDj.requestSong(venueInfo.getVenueId(), venueInfo.getLatitude(), venueInfo.getLongitude(), itemsItem.data.songId, new Callback<RequestSongResponse>() {
                @Override
                public void onResponse(Call<RequestSongResponse> call, Response<RequestSongResponse> rw) {
                    // The reply can arrive after the fragment has been removed, and getString
                    // would then throw IllegalStateException, so such replies are dropped.
                    if (!isAdded()) {
                        return;
                    }
                    RequestSongResponse requestSongResponse = rw.body();
                    // Success needs a body, an inner response and returnCode 0. With returnCode 3,
                    // for example, the failure dialog shows the reply's text, while a null body or
                    // null inner response shows no dialog at all.
                    boolean success = requestSongResponse != null && requestSongResponse.response != null && requestSongResponse.response.returnCode == 0;
                    if (success && informationMessage != null) {
                        informationMessage.showInformationDialog(getString(R.string.song_selected_title), requestSongResponse.response.text, venueInfo.getVenueName());
                    } else {
                        if (requestSongResponse != null && requestSongResponse.response != null && informationMessage != null) {
                            // The failure dialog passes null where the success dialog passes the
                            // venue name.
                            informationMessage.showInformationDialog(getString(R.string.song_selected_title_fail), requestSongResponse.response.text, null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<RequestSongResponse> call, Throwable t) {
                }
            });
        } else {
            CheckInRequest checkInRequest = (CheckInRequest) requireActivity();
            checkInRequest.checkIn(venueInfo.getVenueName());
        }
    }

    /**
     * Needs uiProgress, collapsingToolbarLayout, itemsItem, preview, request and uiDecorator to be
     * set first, which is why onCreateView calls it only after assigning them. The title is built
     * as the title, then " by ", then the artist.
     */
    private void initUi() {
        uiProgress.hideProgress();
        collapsingToolbarLayout.setTitle(itemsItem.data.title + " by " + itemsItem.data.artist);
        uiDecorator.decoratePrimaryCta(preview);
        uiDecorator.decorateSecondaryCta(request);
    }

    private void initImage() {
        imageBinder.bind(image, secretDjUriResolver.getSongHiFiUri(itemsItem), true);
    }

    private void handlePreviewClicked() {
        // Clicks in ERROR or PREPARING are ignored, so a second tap while loading does not set the
        // data source again.
        switch (state) {
            case NOT_PREPARED: {
                prepareThenPlay();
                break;
            }
            case ERROR:
                break;
            case PLAYING: {
                pauseMusic();
                break;
            }
            case STOPPED: {
                playMusic();
                break;
            }
            case PREPARING:
                break;
        }
    }

    private void prepareThenPlay() {
        try {
            // The state is set before any player call, so clicks made while loading fall into the
            // ignored PREPARING case.
            state = State.PREPARING;
            // Returning true marks the error as handled. With the state at ERROR, the controller
            // getters stop querying the player and updateUi disables the preview button.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                state = State.ERROR;
                updateUi();
                return true;
            });
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(requireActivity().getApplicationContext(), Uri.parse(itemsItem.data.preview));
            // prepareAsync returns at once, and playback starts from the prepared listener, which
            // calls playMusic. An IOException from setDataSource goes to the catch block and ends
            // in ERROR without any prepare.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(mp -> playMusic());
        } catch (IOException e) {
            state = State.ERROR;
            updateUi();
        }
    }

    /**
     * The player must already be prepared: this is reached from the prepared listener, from a
     * click in STOPPED, or from the controller's start. It hides the preview button and shows the
     * controller, so later play and pause requests come through the controller.
     */
    private void playMusic() {
        mediaPlayer.start();
        state = State.PLAYING;
        mediaControllerView.show();
        mediaControllerView.setVisibility(View.VISIBLE);
        preview.setVisibility(View.GONE);
        // Completion sets STOPPED so the controller can start again. The listener is set on every
        // start because pauseMusic clears it.
        mediaPlayer.setOnCompletionListener(mp -> {
            state = State.STOPPED;
            updateUi();
        });
        updateUi();
    }

    private void pauseMusic() {
        // The completion listener is cleared before pausing, and playMusic sets it again on the
        // next start.
        mediaPlayer.setOnCompletionListener(null);
        mediaPlayer.pause();
        state = State.STOPPED;
        updateUi();
    }

    @SuppressLint("SetTextI18n")
    private void updateUi() {
        switch (state) {
            case STOPPED: {
                break;
            }
            case PLAYING: {
                break;
            }
            case PREPARING: {
                preview.setText("Loading");
                break;
            }
            case ERROR: {
                preview.setText("Error");
                preview.setEnabled(false);
                break;
            }
            case NOT_PREPARED: {
                break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_song_details, container, false);

        ImageView back = root.findViewById(R.id.backBtn);
        back.setOnClickListener(this::onBackClicked);
        collapsingToolbarLayout = root.findViewById(R.id.collapsingToolbar);
        AppBarLayout appBar = root.findViewById(R.id.appBar);

        // The activity must implement UIProgress, UserState and InformationMessage, or these casts
        // throw ClassCastException.
        uiProgress = (UIProgress) getActivity();
        UserState userState = (UserState) requireActivity();
        InformationMessage informationMessage = (InformationMessage) getActivity();
        secretDj = userState.getSecretDj();
        venueInfo = userState.getVenueInfo();
        uiDecorator = userState.getUiDecorator();
        imageBinder = new ImageBinder(secretDj);

        uiDecorator.decorateCollapsingToolbar(collapsingToolbarLayout, back, appBar);
        itemsItem = (ItemsItem) requireArguments().getSerializable(EXTRA_ITEMS_ITEM);
        int ordinal = requireArguments().getInt(EXTRA_MODE);
        Mode mode = Mode.values()[ordinal];
        // Each new view starts without a prepared player, so the first preview click goes through
        // prepareThenPlay.
        state = State.NOT_PREPARED;
        image = root.findViewById(R.id.image);
        preview = root.findViewById(R.id.preview);
        request = root.findViewById(R.id.request);

        initUi();
        initImage();

        // Created after initUi and initImage and released in onDestroyView, so each created view
        // owns one player.
        mediaPlayer = new MediaPlayer();
        mediaControllerView = new MediaController(requireContext());
        mediaControllerView.setMediaPlayer(mediaPlayerController);
        mediaControllerView.setAnchorView(root);

        preview.setOnClickListener(this::onPreviewClicked);
        request.setOnClickListener(view -> onRequestClicked(informationMessage, view));
        // NOW_PLAYING leaves the request button disabled with its own label, while BROWSE_AND_PLAY
        // enables it.
        switch (mode) {
            case BROWSE_AND_PLAY:
                request.setEnabled(true);
                request.setText(R.string.request_song);
                break;
            case NOW_PLAYING:
                request.setEnabled(false);
                request.setText(R.string.request_song_disabled);
                break;
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onPause always runs before onDestroyView, so the player has already been reset when it
        // is released here.
        mediaPlayer.release();
        imageBinder.close();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only these states have had a data source set, so only they pause the player. The player
        // is then reset for reuse and the state returns to NOT_PREPARED whatever it was.
        if (state == State.PLAYING || state == State.PREPARING || state == State.STOPPED) {
            pauseMusic();
        }
        mediaPlayer.reset();
        state = State.NOT_PREPARED;
    }

    public enum State {
        NOT_PREPARED,
        PREPARING,
        PLAYING,
        STOPPED,
        ERROR;

        /**
         * Only these two states follow a finished prepare, which MediaPlayer needs before
         * getDuration, getCurrentPosition, seekTo and isPlaying are valid.
         */
        public boolean isOk() {
            return this == PLAYING || this == STOPPED;
        }
    }
}
