/*
 * Runs on-device object detection over the CameraView preview frames and labels objects that fall
 * into named device categories. startLenseDetectorPreview builds an ML Kit custom object detector
 * from a bundled model asset, ties both the detector and the camera to the activity lifecycle, and
 * adds a frame processor. Each frame becomes an InputImage, goes through the detector, and the
 * processor waits for the result. For each detected object the label with the highest confidence
 * goes to getPossibleCameras, which returns localized text (and beeps for some categories) that is
 * drawn as a box on the shared overlay. Errors at every stage go to Analytics instead of being
 * thrown.
 */
package galrevio.futureapps.com.hiddencamdetectoradsfree.business;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.media.Image;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.model.LocalModel;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.objects.DetectedObject;
import com.google.mlkit.vision.objects.ObjectDetection;
import com.google.mlkit.vision.objects.ObjectDetector;
import com.google.mlkit.vision.objects.custom.CustomObjectDetectorOptions;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Preview;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.otaliastudios.cameraview.gesture.Gesture;
import com.otaliastudios.cameraview.gesture.GestureAction;

import galrevio.futureapps.com.hiddencamdetectoradsfree.R;
import galrevio.futureapps.com.hiddencamdetectoradsfree.utils.Analytics;
import galrevio.futureapps.com.hiddencamdetectoradsfree.utils.CustomOverLay;
import galrevio.futureapps.com.hiddencamdetectoradsfree.utils.SoundUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LensDetector {
    private CameraView camera;
    private AppCompatActivity activityInstance;
    /**
     * The overlay is shared with the screen; it is cleared and refilled each time detection
     * succeeds.
     */
    private CustomOverLay customOverLay;

    // Detection Types
    private static String[] mobilePhones = new String[] {"cellular telephone","dial telephone","dial phone","cellular phone","cellphone","cell","mobile phone","iPod","joystick","wallet","puck"};
    /**
     * This list and the others hold label texts as the model reports them; getPossibleCameras
     * matches them exactly, case included, so a label in none of the lists is never shown.
     */
    private static String[] laptop = new String[] {"notebook","notebook computer","desktop computer","typewriter keyboard","computer keyboard","keypad"};
    private static String[] cctv = new String[] {"projector","spotlight","Polaroid camera","reflex camera","Polaroid Land camera","binoculars","field glasses","opera glasses"};
    private static String[] pinHoleCamera = new String[] {"screw","lens cap","lens cover"};
    private static String[] remoteControl = new String[] {"remote control","remote"};
    private static String[] TV = new String[] {"screen","CRT screen","television","television system"};
    private static String[] electronics = new String[] {"refrigerator","radio","wireless","cassette","CD player","loudspeaker","entertainment center","electric fan",
                                                        "hard disk","hard disc", "speaker", "speaker unit", "loudspeaker system", "speaker system"};
    private static String[] clock = new String[] {"digital clock","digital watch","analog clock"};
    private static String[] potential_object = new String[] {"shower cap"};

    /**
     * Receives the message of every error raised during detection.
     */
    public Analytics analytics;

    public LensDetector(CameraView camera, AppCompatActivity activityInstance, CustomOverLay customOverLay) {
        this.camera = camera;
        this.activityInstance = activityInstance;
        this.analytics=new Analytics(activityInstance);
        this.customOverLay = customOverLay;
    }

    public void startLenseDetectorPreview() {
        LocalModel localModel =
                new LocalModel.Builder()
                        .setAssetFilePath("mobilenet.tflite")
                        .build();

        // STREAM_MODE suits a steady series of frames, and classification attaches labels to each
        // object. Labels below 0.4 confidence are dropped and at most 3 are kept per object, so an
        // object can come back with no labels at all.
        CustomObjectDetectorOptions options = new CustomObjectDetectorOptions.Builder(localModel)
                .setDetectorMode(CustomObjectDetectorOptions.STREAM_MODE)
                .enableClassification()
                .enableMultipleObjects()
                .setClassificationConfidenceThreshold(0.4f)
                .setMaxPerObjectLabelCount(3)
                .build();
        ObjectDetector objectDetector = ObjectDetection.getClient(options);
        // The detector closes, with its model, when the screen is destroyed.
        activityInstance.getLifecycle().addObserver(objectDetector);
        // The camera opens and closes with the activity, in the same way as the detector above.
        camera.setLifecycleOwner(activityInstance);
        // A GL surface preview, as in InfraredDetector, with pinch to zoom; focus is on long tap
        // here.
        camera.setPreview(Preview.GL_SURFACE);
        // Maps a factor to 0 - 1 (Allows pinch gestures to zoom)
        camera.mapGesture(Gesture.PINCH, GestureAction.ZOOM);
        // Long tap to focus
        camera.mapGesture(Gesture.LONG_TAP, GestureAction.AUTO_FOCUS);
        // Asks for 10 preview frames a second, which caps how often detection runs; the device may
        // not match the rate exactly.
        camera.setPreviewFrameRate(10f);
        camera.addFrameProcessor(new FrameProcessor() {
            @Override
            public void process(@NonNull Frame frame) {
                try {
                    InputImage image = getImageFromFrame(frame);
                    Task<List<DetectedObject>> results = objectDetector
                            .process(image)
                            .addOnSuccessListener(
                                    new OnSuccessListener<List<DetectedObject>>() {
                                        @Override
                                        public void onSuccess(List<DetectedObject> detectedObjects) {
                                            customOverLay.clearRects();
                                            for (DetectedObject detectedObject : detectedObjects) {
                                                // caging the detected box
                                                Rect boundingBox = detectedObject.getBoundingBox();
                                                try {
                                                    // Labels are keyed by confidence, so when two labels
                                                    // share the same confidence only the later text is
                                                    // kept. Collections.max picks the highest key. For
                                                    // example, screw at 0.6 and remote at 0.45 gives
                                                    // "screw", which leads to the pin-hole text. An
                                                    // object with no labels leaves the map empty; max
                                                    // then throws NoSuchElementException, the catch logs
                                                    // it, and that object is skipped.
                                                    Map<Float, String> mapLabel = new HashMap<>();
                                                    for (DetectedObject.Label label : detectedObject.getLabels()) {
                                                        Float confidence = label.getConfidence();
                                                        String text = label.getText();
                                                        mapLabel.put(confidence, text);
                                                    }
                                                    Float max = Collections.max(mapLabel.keySet());
                                                    String value = mapLabel.get(max);

                                                    // A null result means the label belongs to no
                                                    // category, so the object gets no box.
                                                    String textToShow = getPossibleCameras(value);
                                                    if (textToShow != null) {
                                                        customOverLay.addRect(boundingBox, textToShow);
                                                        // Asks the overlay to redraw with the newly added
                                                        // box.
                                                        customOverLay.invalidate();
                                                    }
                                                } catch (Exception e) {
                                                    analytics.logErrors("Object Detector On Success", e.getMessage());
                                                }
                                            }
                                        }
                                    })
                            .addOnFailureListener(
                                    new OnFailureListener() {
                                        @Override
                                        public void onFailure(Exception e) {
                                            // Called when the detection task fails for this frame.
                                            analytics.logErrors("Object Detector Failed", e.getMessage());
                                        }
                                    });
                    // Blocks until detection ends so the frame is not reused too early. A failed
                    // task is also thrown here as an ExecutionException and logged once more by
                    // the catch below.
                    Tasks.await(results);
                } catch (Exception e) {
                    analytics.logErrors("Object Detector process Failed", e.getMessage());
                }
            }
        });
    }

    /**
     * Wraps the frame for ML Kit according to how CameraView holds its data: a byte array in NV21
     * layout or a media Image. getRotationToView is passed so the detector sees the picture
     * upright.
     */
    private InputImage getImageFromFrame(Frame frame) {
        if (frame.getDataClass() == byte[].class) {
            return InputImage.fromByteArray(
                    frame.getData(),
                    frame.getSize().getWidth(),
                    frame.getSize().getHeight(),
                    frame.getRotationToView(),
                    ImageFormat.NV21
            );
        } else if (frame.getDataClass() == Image.class) {
            return InputImage.fromMediaImage(frame.getData(), frame.getRotationToView());
        }
        // Any other data class gives null.
        return null;
    }

    /**
     * Checks the categories in a fixed order and returns the first match, or null when none
     * matches. Phone labels beep with POTENTIAL, and CCTV and pin-hole labels beep with POSITIVE;
     * the other categories only return text. For example, "Polaroid camera" is in cctv, so it
     * beeps POSITIVE and returns the CCTV string. The check runs for every detected object in
     * every processed frame, so one visible object can beep again and again.
     */
    private String getPossibleCameras(String label) {
        String textToShow = null;
        if(label == null) return null;
        if (Arrays.asList(mobilePhones).contains(label)) {
            SoundUtils.beep(SoundUtils.Signal.POTENTIAL, 500);
            textToShow = activityInstance.getResources().getString(R.string.lensDetector_mobilePhone);
        } else if (Arrays.asList(laptop).contains(label)) {
            textToShow = activityInstance.getResources().getString(R.string.lensDetector_Laptop);
        } else if (Arrays.asList(cctv).contains(label)) {
            SoundUtils.beep(SoundUtils.Signal.POSITIVE, 500);
            textToShow = activityInstance.getResources().getString(R.string.lensDetector_CCTV);
        } else if (Arrays.asList(pinHoleCamera).contains(label)) {
            SoundUtils.beep(SoundUtils.Signal.POSITIVE, 500);
            textToShow = activityInstance.getResources().getString(R.string.lensDetector_pinHole);
        } else if (Arrays.asList(remoteControl).contains(label)) {
            textToShow = activityInstance.getResources().getString(R.string.lensDetector_remoteControl);
        } else if (Arrays.asList(TV).contains(label)) {
            textToShow = activityInstance.getResources().getString(R.string.lensDetector_TV);
        } else if (Arrays.asList(electronics).contains(label)) {
            textToShow = activityInstance.getResources().getString(R.string.lensDetector_Electronics);
        } else if (Arrays.asList(clock).contains(label)) {
            textToShow = activityInstance.getResources().getString(R.string.lensDetector_Clock);
        } else if (Arrays.asList(potential_object).contains(label)) {
            textToShow = activityInstance.getResources().getString(R.string.lensDetector_Potential_Object);
        }
        return textToShow;
    }

}
