/*
 * Shows a single media URL, passed through newInstance's arguments, by making one of three hidden
 * views visible according to the URL's form. Still images go through ImageLoader into the
 * ImageView, GIFs go into the WebView as a one-image HTML page, and .mp4 goes into the VideoView.
 * YouTube and Vimeo links go to their embed players, and anything else is loaded directly in the
 * WebView. Image and video loads show a progress dialog, which the load callbacks or onDestroyView
 * dismiss. The host activity must implement OnFragmentInteractionListener or attaching fails.
 */
package com.callevia.adhifunny;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageFragment extends Fragment {
    private String mMediaUrl;
    /**
     * Wrapped around the encoded URL to make a page whose only content is that image at full
     * width.
     */
    static String htmlHead="<!DOCTYPE html><html><head><style></style><title></title></head><body><img src=\"";
    static String htmlEnd="\" width=\"100%\"/></body></html>";

    private OnFragmentInteractionListener mListener;
    DisplayImageOptions options;
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    private ProgressDialog progressDialog;

    private static final String ARG_MEDIA_URL = "param1";

    public static ImageFragment newInstance(String mediaUrl) {
        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MEDIA_URL, mediaUrl);
        fragment.setArguments(args);
        return fragment;
    }

    public ImageFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shows a placeholder while loading and a stub for empty or failed URIs. RGB_565 uses 2
        // bytes per pixel instead of 4, and images are cached on disk and fade in over 300 ms.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_error) // resource or drawable
                .showImageForEmptyUri(R.drawable.ic_stub) // resource or drawable
                .showImageOnFail(R.drawable.ic_stub) // resource or drawable
                .resetViewBeforeLoading(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();

        // Without arguments mMediaUrl stays null and Uri.parse in onCreateView throws, so create
        // instances through newInstance.
        if (getArguments() != null) {
            mMediaUrl = getArguments().getString(ARG_MEDIA_URL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_image, container, false);
        // All three views start hidden, and at most one branch below shows its view; none is shown
        // if a YouTube or Vimeo link fails to match.
        final VideoView videoView = rootView.findViewById(R.id.imageVideoView);
        videoView.setVisibility(View.INVISIBLE);
        WebView webView = rootView.findViewById(R.id.imageWebView);
        webView.setVisibility(View.INVISIBLE);
        ImageView imageView = rootView.findViewById(R.id.imageImageView);
        imageView.setVisibility(View.INVISIBLE);

        Uri uri = Uri.parse(mMediaUrl);
        // Only the lowercased path is tested, so the query and case are ignored: "/a/PIC.PNG?w=1"
        // tests as "/a/pic.png".
        String testMedia=uri.getEncodedPath().toLowerCase();

        if(testMedia.endsWith(".jpeg")||
           testMedia.endsWith(".jpg")||
           testMedia.endsWith(".png")){

            // Back can cancel the dialog but an outside touch cannot; AnimateFirstDisplayListener
            // dismisses it whether the load succeeds or fails.
            progressDialog = ProgressDialog.show(getActivity(), "", "Loading...", true);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);

            imageView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(mMediaUrl, imageView, options, animateFirstListener);
        }
        else if(testMedia.endsWith(".gif")){
            // Animated GIFs are shown through an HTML page in the WebView
            webView.setVisibility(View.VISIBLE);
            webView.getSettings().setJavaScriptEnabled(true);
            // Encoding the URL keeps quotes in it from ending the src attribute early.
            webView.loadData(htmlHead+TextUtils.htmlEncode(mMediaUrl)+htmlEnd, "text/html; charset=UTF-8", null);
        }
        else if(testMedia.contains(".mp4")) {
            try {
                progressDialog = ProgressDialog.show(getActivity(), "", "Loading...", true);
                progressDialog.setCancelable(true);
                progressDialog.setCanceledOnTouchOutside(false);
                videoView.setVisibility(View.VISIBLE);
                MediaController mediaController = new MediaController(getActivity());
                mediaController.setAnchorView(videoView);
                // Both listeners dismiss the dialog; returning false from onError leaves
                // VideoView's default error handling in place.
                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        progressDialog.dismiss();
                    }
                });
                videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                        progressDialog.dismiss();
                        return false;
                    }
                });
                videoView.setMediaController(mediaController);
                videoView.setVideoURI(uri);
                videoView.start();
            }catch(Exception e){

            }
        }
        else if (mMediaUrl.contains("youtu")){
            // Group 4 is the id. "youtube.com/watch?v=abc123" gives "watch?" and "=" in groups 1
            // and 2, and "youtu.be/abc123" skips them; both yield "abc123". The id stops at '&' or
            // any other character outside the class.
            String pattern = "youtu(?:\\.be|be\\.com)/(?:(.*)v(/|=)|(.*/)?)([a-zA-Z0-9-_]+)";
            Pattern youtubeVideoRegex = Pattern.compile(pattern);
            Matcher youtubeMatch = youtubeVideoRegex.matcher(mMediaUrl);
            if(youtubeMatch.find() && youtubeMatch.groupCount()>= 4){
                String match=youtubeMatch.group(0);
                // Group 4 ends the pattern, so cutting the match at its offset gives the id:
                // offset 9 in "youtu.be/abc123".
                int start=youtubeMatch.start(4)-youtubeMatch.start(0);
                int end=match.length();
                String id=match.substring(start,end);

                webView.setVisibility(View.VISIBLE);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.setWebChromeClient(new WebChromeClient() {
                    // Activity progress runs from 0 to 10000, hence the factor of 100.
                    public void onProgressChanged(WebView view, int progress) {
                        getActivity().setTitle("Loading...");
                        getActivity().setProgress(progress * 100);
                        if(progress == 100)
                            getActivity().setTitle("video view");
                    }
                });
                webView.loadUrl("http://www.youtube.com/embed/"+id);
            }
        }
        else if (mMediaUrl.contains("vimeo")){
            // Matched on the lowercased URL, and the digits are the id: "vimeo.com/12345" gives
            // "12345".
            Pattern vimeoVideoRegex = Pattern.compile("vimeo\\.com/(?:.*#|.*/videos/)?([0-9]+)");
            Matcher vimeoMatch = vimeoVideoRegex.matcher(mMediaUrl.toLowerCase());
            if (vimeoMatch.find() && vimeoMatch.groupCount() >= 1) {
                String match = vimeoMatch.group(0);
                int start = vimeoMatch.start(1) - vimeoMatch.start(0);
                int end = match.length();
                String id = match.substring(start, end);
                webView.setVisibility(View.VISIBLE);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.loadUrl("http://player.vimeo.com/video/" + id);
            }
        }
        else {
            webView.setVisibility(View.VISIBLE);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(mMediaUrl);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null unless the image or video branch ran; dismissing it here keeps the dialog from
        // outliving the view.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host without the interface fails at attach, with a message naming the activity.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        public void onFragmentInteraction(Uri uri);
    }

    /**
     * Dismisses the dialog on both success and failure, and fades an image in only the first time
     * its URI is shown.
     */
    private class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Static and synchronized, so the set of seen URIs is shared by every fragment and loader
         * thread. Entries are never removed, so each URI fades in once per process.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());


        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            progressDialog.dismiss();

            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            progressDialog.dismiss();
        }
    }
}
