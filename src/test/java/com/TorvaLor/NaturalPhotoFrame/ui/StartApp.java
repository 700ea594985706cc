package com.TorvaLor.NaturalPhotoFrame.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Starts the app under Robolectric, its host here: the launcher Activity gets the photo files
 * named as arguments, as the photo picker would hand them over, and its screen is saved as a PNG
 * under target/. Run by the README's start command (exec:java).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp")
public class StartApp {

    public static void main(String[] args) {
        // Robolectric loads this class again in its own class loader, so the paths go by property
        StringBuilder photos = new StringBuilder();
        for (String arg : args)
            photos.append(new File(arg).getAbsolutePath()).append(File.pathSeparator);
        System.setProperty("photos", photos.toString());
        Result result = JUnitCore.runClasses(StartApp.class);
        if (!result.wasSuccessful())
            System.err.println(result.getFailures().get(0).getTrace());
        // The host's looper threads never end by themselves
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        ArrayList<String> photos = new ArrayList<>();
        for (String photo : System.getProperty("photos", "").split(File.pathSeparator))
            if (!photo.isEmpty()) photos.add(photo);
        if (!photos.isEmpty())
            intent.putStringArrayListExtra(MainActivity.EXTRA_PHOTO_PATHS, photos);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Let the layout pass run and Glide deliver the row images
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The app's screen is saved to " + file);
    }
}
