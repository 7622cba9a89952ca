// Stand-in for the obfuscated bitmap utility of the engine's UI kit (not served by any registry):
// u(bitmap, path, png) writes the bitmap to the file, PNG or JPEG.
package e.g.b.d.h0;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

public class i_2 {
    public static boolean u(Bitmap bitmap, String path, boolean png) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
