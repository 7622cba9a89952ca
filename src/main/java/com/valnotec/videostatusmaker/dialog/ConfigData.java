/*
 * Bundles a large set of editor and app settings as a Parcelable so they can travel between
 * Android components. Most are boolean switches, with some ints, floats, a double, strings and two
 * RectF values. writeToParcel writes the fields in one fixed sequence, and
 * CREATOR.createFromParcel reads them back in that same sequence into a fresh instance. The Parcel
 * carries no field names, so the two lists must change together. Booleans travel as bytes 1 or 0,
 * and field initializers supply the values of instances created directly with new.
 */
package com.valnotec.videostatusmaker.dialog;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Fields are public and mutable; an instance rebuilt from a Parcel is a separate object, so later
 * changes to the sender's fields do not reach it.
 */
public class ConfigData implements Parcelable {

  /**
   * Static creator that Parcel uses to rebuild instances; its reads mirror writeToParcel position
   * by position.
   */
  public static final Creator<ConfigData> CREATOR =
      new Creator<ConfigData>() {
        @Override
        public ConfigData createFromParcel(Parcel source) {
          // Starts from an instance holding the initializer defaults; the reads below then replace
          // those values one by one in write order.
          ConfigData configData = new ConfigData();
          // A byte is decoded as true when it is nonzero; writeToParcel only writes 1 or 0, so a
          // true showSplash goes out as 1 and comes back as 1 != 0, which is true.
          configData.showSplash = source.readByte() != 0;
          configData.showPlaceholder = source.readByte() != 0;
          configData.showHint = source.readByte() != 0;
          configData.showIntro = source.readByte() != 0;
          configData.showTutorial = source.readByte() != 0;
          // readString returns null for a string written as null, so a null label round-trips
          // unchanged.
          configData.label = source.readString();
          configData.muted = source.readByte() != 0;
          configData.showWatermark = source.readByte() != 0;
          configData.autoPlay = source.readByte() != 0;
          configData.loopPlayback = source.readByte() != 0;
          configData.enableSound = source.readByte() != 0;
          configData.showGrid = source.readByte() != 0;
          configData.showTitle = source.readByte() != 0;
          configData.enableFilters = source.readByte() != 0;
          configData.enableEffects = source.readByte() != 0;
          configData.showTimeline = source.readByte() != 0;
          configData.showBanner = source.readByte() != 0;
          configData.enableExport = source.readByte() != 0;
          configData.enableShare = source.readByte() != 0;
          configData.enableTransition = source.readByte() != 0;
          configData.enableMusic = source.readByte() != 0;
          configData.enableText = source.readByte() != 0;
          configData.enableSticker = source.readByte() != 0;
          configData.enableCrop = source.readByte() != 0;
          configData.enableRotate = source.readByte() != 0;
          configData.enableZoom = source.readByte() != 0;
          // The dimensions and the next three settings are ints read from the same slots where
          // writeToParcel put them; reading them in another order would, for example, give width
          // the value of height.
          configData.width = source.readInt();
          configData.height = source.readInt();
          configData.quality = source.readInt();
          configData.mode = source.readInt();
          configData.threadCount = source.readInt();
          configData.useFlash = source.readByte() != 0;
          configData.showFrameRate = source.readByte() != 0;
          configData.reverseOrder = source.readByte() != 0;
          configData.keepAspect = source.readByte() != 0;
          // The RectF class loader lets Parcel rebuild the nested rectangle, whose class name
          // writeParcelable stores ahead of the rect's own data.
          configData.cropRect = source.readParcelable(RectF.class.getClassLoader());
          // cropScale is a float, read right after the rect to match its write position.
          configData.cropScale = source.readFloat();
          // The four gesture switches follow the crop scale as single bytes.
          configData.enableGesture = source.readByte() != 0;
          configData.enableSwipe = source.readByte() != 0;
          configData.enableDoubleTap = source.readByte() != 0;
          configData.enableLongPress = source.readByte() != 0;
          configData.showPreview = source.readByte() != 0;
          configData.autoSave = source.readByte() != 0;
          // The four margins are consecutive ints, in the order left, top, right, bottom, matching
          // the write order.
          configData.marginLeft = source.readInt();
          configData.marginTop = source.readInt();
          configData.marginRight = source.readInt();
          configData.marginBottom = source.readInt();
          // Seven style bytes, border through invert, follow the margins.
          configData.enableBorder = source.readByte() != 0;
          configData.enableShadow = source.readByte() != 0;
          configData.enableGlow = source.readByte() != 0;
          configData.showOverlay = source.readByte() != 0;
          configData.enableMask = source.readByte() != 0;
          configData.enableBlur = source.readByte() != 0;
          configData.enableInvert = source.readByte() != 0;
          // The second nested rectangle is decoded the same way as cropRect.
          configData.previewRect = source.readParcelable(RectF.class.getClassLoader());
          // aspectRatio is the only double in the sequence, so it must be read with readDouble; a
          // readInt here would misalign every later value.
          configData.aspectRatio = source.readDouble();
          configData.startTime = source.readInt();
          configData.endTime = source.readInt();
          configData.fadeInMillis = source.readInt();
          configData.fadeOutMillis = source.readInt();
          configData.volume = source.readInt();
          configData.brightness = source.readInt();
          configData.saturation = source.readInt();
          configData.enableVignette = source.readByte() != 0;
          // contrast is a float, unlike the int brightness and saturation read just before it.
          configData.contrast = source.readFloat();
          // From here the byte test is == 1 instead of != 0; for the 1 or 0 values that
          // writeToParcel produces, both give the same result.
          configData.showAds = source.readByte() == 1;
          configData.showRateDialog = source.readByte() == 1;
          configData.languageCode = source.readString();
          configData.enableAnimation = source.readByte() == 1;
          // retryCount is an int placed between boolean bytes, so it must keep its position on
          // both sides.
          configData.retryCount = source.readInt();
          configData.enableCache = source.readByte() == 1;
          configData.enableDebug = source.readByte() == 1;
          configData.showMenu = source.readByte() == 1;
          configData.showNotifications = source.readByte() == 1;
          // configUrl is read back as whatever string the sender held, replacing the initializer
          // default.
          configData.configUrl = source.readString();
          configData.useDefaultFont = source.readByte() == 1;
          configData.showCounter = source.readByte() == 1;
          configData.enableSave = source.readByte() == 1;
          configData.legacyMode = source.readByte() == 1;
          // durationSeconds sits between legacyMode and enableHistory in both lists, apart from
          // the other timing ints.
          configData.durationSeconds = source.readInt();
          configData.enableHistory = source.readByte() == 1;
          configData.enableLogging = source.readByte() == 1;
          configData.showToolbar = source.readByte() == 1;
          configData.applied = source.readByte() == 1;
          configData.enableWizard = source.readByte() == 1;
          // The album, camera and editing switches follow as one long run of bytes.
          configData.enableAlbumVideo = source.readByte() == 1;
          configData.enableAlbumImage = source.readByte() == 1;
          configData.enableAlbumCamera = source.readByte() == 1;
          configData.enableCamera = source.readByte() == 1;
          configData.useCustomAlbum = source.readByte() == 1;
          configData.enableSoundtrack = source.readByte() == 1;
          configData.enableDubbing = source.readByte() == 1;
          configData.enableMusicMany = source.readByte() == 1;
          configData.enableTitling = source.readByte() == 1;
          configData.enableSpecialEffects = source.readByte() == 1;
          configData.enableClipEditing = source.readByte() == 1;
          configData.enableImageDurationControl = source.readByte() == 1;
          configData.enableEdit = source.readByte() == 1;
          configData.enableTrim = source.readByte() == 1;
          configData.enableVideoSpeedControl = source.readByte() == 1;
          configData.enableSplit = source.readByte() == 1;
          configData.enableCopy = source.readByte() == 1;
          configData.enableProportion = source.readByte() == 1;
          configData.enableSort = source.readByte() == 1;
          configData.useCloudServer = source.readByte() == 1;
          configData.enableMv = source.readByte() == 1;
          configData.enableCloudMusic = source.readByte() == 1;
          configData.enableNewMv = source.readByte() == 1;
          // The sequence ends with six ints that mirror the final six writes; adding a field means
          // putting a read here and a write at the same point in writeToParcel.
          configData.albumSupportFormat = source.readInt();
          configData.voiceLayoutType = source.readInt();
          configData.filterLayoutType = source.readInt();
          configData.orientation = source.readInt();
          configData.albumMediaType = source.readInt();
          configData.exportOption = source.readInt();
          return configData;
        }

        @Override
        public ConfigData[] newArray(int size) {
          return new ConfigData[size];
        }
      };
  /**
   * The defaults below apply to instances built with new; for example, durationSeconds starts at
   * 25 while the other timing ints start at 0.
   */
  public int durationSeconds = 25;
  public int startTime = 0;
  public int endTime = 0;
  /**
   * saturation has no initializer, so it starts at Java's default 0, like the explicit zeros
   * around it.
   */
  public int saturation;
  public int fadeInMillis = 0;
  public int fadeOutMillis = 0;
  public int volume = 0;
  public int brightness = 0;
  public boolean enableVignette = false;
  public float contrast = 0;
  public boolean showMenu = true;
  public boolean showAds = true;
  public boolean showRateDialog = false;
  /**
   * A default string that is sent through the parcel like any other string field.
   */
  public String configUrl = "http://d.56show.com/filemanage2/public/file_en/file/appData";
  public String label = null;
  public boolean muted = false;
  public boolean showWatermark = false;
  public boolean autoPlay = false;
  public boolean loopPlayback = true;
  public boolean enableSound = true;
  public boolean showGrid = true;
  public boolean showTitle = true;
  public boolean enableFilters = true;
  public boolean enableEffects = true;
  public boolean showTimeline = true;
  public boolean showBanner = true;
  public boolean enableExport = true;
  public boolean enableShare = true;
  public boolean showToolbar = true;
  public boolean showHint = true;
  public boolean showTutorial = true;
  public boolean showIntro = true;
  public boolean enableTransition = true;
  public boolean enableMusic = true;
  public boolean enableText = true;
  public boolean enableSticker = true;
  public boolean enableCrop = true;
  public boolean enableRotate = true;
  public boolean enableZoom = true;
  public boolean useDefaultFont = true;
  public boolean showCounter = true;
  public boolean enableSave = true;
  /**
   * Though deprecated, enableHistory still holds its slot in both parcel sequences; dropping it
   * from only one side would shift every later value.
   */
  @Deprecated public boolean enableHistory = true;
  public boolean enableLogging = true;
  public int width = 0;
  public int height = 0;
  public int quality = 0;
  public boolean legacyMode = true;
  /**
   * mode starts at 1 and threadCount at 3; both are parcelled as plain ints and passed through
   * unchanged.
   */
  public int mode = 1;
  public int threadCount = 3;
  public boolean useFlash = true;
  public boolean showFrameRate = true;
  public boolean reverseOrder = false;
  public boolean keepAspect = false;
  /**
   * Both rectangles start as empty RectF objects with all four edges at 0, so they are non-null
   * unless a caller replaces them.
   */
  public RectF cropRect = new RectF();
  public float cropScale = 0;
  public boolean enableGesture = false;
  public boolean enableSwipe = false;
  public boolean enableDoubleTap = false;
  public boolean enableLongPress = false;
  public boolean showPreview = true;
  /**
   * showSplash and showPlaceholder are declared here but are the first two values in the parcel.
   */
  public boolean autoSave = false;
  public boolean showSplash = true;
  public boolean showPlaceholder = false;
  public int marginLeft = 0;
  public int marginTop = 0;
  public int marginRight = 0;
  public int marginBottom = 0;
  public boolean enableBorder = false;
  public boolean enableShadow = false;
  public boolean enableGlow = false;
  public boolean showOverlay = true;
  public boolean enableMask = false;
  public boolean enableBlur = true;
  public boolean enableInvert = false;
  public RectF previewRect = new RectF();
  /**
   * aspectRatio defaults to 0 and is written and read as a double, which keeps full precision
   * across the parcel.
   */
  public double aspectRatio = 0;
  public boolean enableAnimation = false;
  public String languageCode = "";
  public boolean showNotifications = true;
  public int retryCount = 0;
  public boolean enableCache = true;
  public boolean enableDebug = false;
  public boolean applied = false;
  public boolean enableWizard = true;
  public boolean enableAlbumVideo = true;
  public boolean enableAlbumImage = true;
  public boolean enableAlbumCamera = true;
  public boolean enableCamera = true;
  public boolean useCustomAlbum = false;
  public boolean enableSoundtrack = true;
  public boolean enableDubbing = true;
  public boolean enableMusicMany = true;
  public boolean enableTitling = true;
  public boolean enableSpecialEffects = true;
  public boolean enableClipEditing = true;
  public boolean enableImageDurationControl = true;
  public boolean enableEdit = true;
  public boolean enableTrim = true;
  public boolean enableVideoSpeedControl = true;
  public boolean enableSplit = true;
  public boolean enableCopy = true;
  public boolean enableProportion = true;
  public boolean enableSort = true;
  public boolean useCloudServer = true;
  public boolean enableMv = true;
  public boolean enableCloudMusic = true;
  public boolean enableNewMv = true;
  /**
   * The closing int settings default to 1, 2, 1, 0, 0 and 0 in declaration order, and they travel
   * in that same order at the end of the parcel.
   */
  public int albumSupportFormat = 1;
  public int voiceLayoutType = 2;
  public int filterLayoutType = 1;
  public int orientation = 0;
  public int albumMediaType = 0;
  public int exportOption = 0;

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Booleans are encoded with a ternary, as byte 1 for true and 0 for false.
    dest.writeByte(this.showSplash ? (byte) 1 : (byte) 0);
    dest.writeByte(this.showPlaceholder ? (byte) 1 : (byte) 0);
    dest.writeByte(this.showHint ? (byte) 1 : (byte) 0);
    dest.writeByte(this.showIntro ? (byte) 1 : (byte) 0);
    dest.writeByte(this.showTutorial ? (byte) 1 : (byte) 0);
    // writeString accepts null, which is how a null label reaches the reader as null.
    dest.writeString(this.label);
    dest.writeByte(this.muted ? (byte) 1 : (byte) 0);
    dest.writeByte(this.showWatermark ? (byte) 1 : (byte) 0);
    dest.writeByte(this.autoPlay ? (byte) 1 : (byte) 0);
    dest.writeByte(this.loopPlayback ? (byte) 1 : (byte) 0);
    dest.writeByte(this.enableSound ? (byte) 1 : (byte) 0);
    dest.writeByte(this.showGrid ? (byte) 1 : (byte) 0);
    dest.writeByte(this.showTitle ? (byte) 1 : (byte) 0);
    dest.writeByte(this.enableFilters ? (byte) 1 : (byte) 0);
    dest.writeByte(this.enableEffects ? (byte) 1 : (byte) 0);
    dest.writeByte(this.showTimeline ? (byte) 1 : (byte) 0);
    dest.writeByte(this.showBanner ? (byte) 1 : (byte) 0);
    dest.writeByte(this.enableExport ? (byte) 1 : (byte) 0);
    dest.writeByte(this.enableShare ? (byte) 1 : (byte) 0);
    dest.writeByte(this.enableTransition ? (byte) 1 : (byte) 0);
    dest.writeByte(this.enableMusic ? (byte) 1 : (byte) 0);
    dest.writeByte(this.enableText ? (byte) 1 : (byte) 0);
    dest.writeByte(this.enableSticker ? (byte) 1 : (byte) 0);
    dest.writeByte(this.enableCrop ? (byte) 1 : (byte) 0);
    dest.writeByte(this.enableRotate ? (byte) 1 : (byte) 0);
    dest.writeByte(this.enableZoom ? (byte) 1 : (byte) 0);
    // width through threadCount go out as five consecutive ints.
    dest.writeInt(this.width);
    dest.writeInt(this.height);
    dest.writeInt(this.quality);
    dest.writeInt(this.mode);
    dest.writeInt(this.threadCount);
    dest.writeByte(this.useFlash ? (byte) 1 : (byte) 0);
    dest.writeByte(this.showFrameRate ? (byte) 1 : (byte) 0);
    dest.writeByte(this.reverseOrder ? (byte) 1 : (byte) 0);
    dest.writeByte(this.keepAspect ? (byte) 1 : (byte) 0);
    // Nested rects are written with their class name, so readParcelable can recreate them with the
    // RectF loader.
    dest.writeParcelable(this.cropRect, flags);
    dest.writeFloat(this.cropScale);
    dest.writeByte(this.enableGesture ? (byte) 1 : (byte) 0);
    dest.writeByte(this.enableSwipe ? (byte) 1 : (byte) 0);
    dest.writeByte(this.enableDoubleTap ? (byte) 1 : (byte) 0);
    dest.writeByte(this.enableLongPress ? (byte) 1 : (byte) 0);
    dest.writeByte(this.showPreview ? (byte) 1 : (byte) 0);
    dest.writeByte(this.autoSave ? (byte) 1 : (byte) 0);
    dest.writeInt(this.marginLeft);
    dest.writeInt(this.marginTop);
    dest.writeInt(this.marginRight);
    dest.writeInt(this.marginBottom);
    dest.writeByte(this.enableBorder ? (byte) 1 : (byte) 0);
    dest.writeByte(this.enableShadow ? (byte) 1 : (byte) 0);
    dest.writeByte(this.enableGlow ? (byte) 1 : (byte) 0);
    dest.writeByte(this.showOverlay ? (byte) 1 : (byte) 0);
    dest.writeByte(this.enableMask ? (byte) 1 : (byte) 0);
    dest.writeByte(this.enableBlur ? (byte) 1 : (byte) 0);
    dest.writeByte(this.enableInvert ? (byte) 1 : (byte) 0);
    dest.writeParcelable(this.previewRect, flags);
    // Written as a double, matching the readDouble on the other side.
    dest.writeDouble(this.aspectRatio);
    dest.writeInt(this.startTime);
    dest.writeInt(this.endTime);
    dest.writeInt(this.fadeInMillis);
    dest.writeInt(this.fadeOutMillis);
    dest.writeInt(this.volume);
    dest.writeInt(this.brightness);
    dest.writeInt(this.saturation);
    dest.writeByte(this.enableVignette ? (byte) 1 : (byte) 0);
    dest.writeFloat(this.contrast);
    // showAds and the flags after it are still written as 1 or 0, which the == 1 reads decode.
    dest.writeByte(this.showAds ? (byte) 1 : (byte) 0);
    dest.writeByte(this.showRateDialog ? (byte) 1 : (byte) 0);
    dest.writeString(this.languageCode);
    dest.writeByte(this.enableAnimation ? (byte) 1 : (byte) 0);
    dest.writeInt(this.retryCount);
    dest.writeByte(this.enableCache ? (byte) 1 : (byte) 0);
    dest.writeByte(this.enableDebug ? (byte) 1 : (byte) 0);
    dest.writeByte(this.showMenu ? (byte) 1 : (byte) 0);
    dest.writeByte(this.showNotifications ? (byte) 1 : (byte) 0);
    // configUrl travels as a string in the middle of the boolean run, so its position must match
    // the read exactly.
    dest.writeString(this.configUrl);
    dest.writeByte(this.useDefaultFont ? (byte) 1 : (byte) 0);
    dest.writeByte(this.showCounter ? (byte) 1 : (byte) 0);
    dest.writeByte(this.enableSave ? (byte) 1 : (byte) 0);
    dest.writeByte(this.legacyMode ? (byte) 1 : (byte) 0);
    dest.writeInt(this.durationSeconds);
    dest.writeByte(this.enableHistory ? (byte) 1 : (byte) 0);
    dest.writeByte(this.enableLogging ? (byte) 1 : (byte) 0);
    dest.writeByte(this.showToolbar ? (byte) 1 : (byte) 0);
    // applied is parcelled like any other flag, so the receiver sees the sender's value at the
    // time of writing.
    dest.writeByte(this.applied ? (byte) 1 : (byte) 0);
    dest.writeByte(this.enableWizard ? (byte) 1 : (byte) 0);
    dest.writeByte(this.enableAlbumVideo ? (byte) 1 : (byte) 0);
    dest.writeByte(this.enableAlbumImage ? (byte) 1 : (byte) 0);
    dest.writeByte(this.enableAlbumCamera ? (byte) 1 : (byte) 0);
    dest.writeByte(this.enableCamera ? (byte) 1 : (byte) 0);
    dest.writeByte(this.useCustomAlbum ? (byte) 1 : (byte) 0);
    dest.writeByte(this.enableSoundtrack ? (byte) 1 : (byte) 0);
    dest.writeByte(this.enableDubbing ? (byte) 1 : (byte) 0);
    dest.writeByte(this.enableMusicMany ? (byte) 1 : (byte) 0);
    dest.writeByte(this.enableTitling ? (byte) 1 : (byte) 0);
    dest.writeByte(this.enableSpecialEffects ? (byte) 1 : (byte) 0);
    dest.writeByte(this.enableClipEditing ? (byte) 1 : (byte) 0);
    dest.writeByte(this.enableImageDurationControl ? (byte) 1 : (byte) 0);
    dest.writeByte(this.enableEdit ? (byte) 1 : (byte) 0);
    dest.writeByte(this.enableTrim ? (byte) 1 : (byte) 0);
    dest.writeByte(this.enableVideoSpeedControl ? (byte) 1 : (byte) 0);
    dest.writeByte(this.enableSplit ? (byte) 1 : (byte) 0);
    dest.writeByte(this.enableCopy ? (byte) 1 : (byte) 0);
    dest.writeByte(this.enableProportion ? (byte) 1 : (byte) 0);
    dest.writeByte(this.enableSort ? (byte) 1 : (byte) 0);
    dest.writeByte(this.useCloudServer ? (byte) 1 : (byte) 0);
    dest.writeByte(this.enableMv ? (byte) 1 : (byte) 0);
    dest.writeByte(this.enableCloudMusic ? (byte) 1 : (byte) 0);
    dest.writeByte(this.enableNewMv ? (byte) 1 : (byte) 0);
    // The final six ints close the parcel; anything appended here needs a matching read at the end
    // of createFromParcel.
    dest.writeInt(this.albumSupportFormat);
    dest.writeInt(this.voiceLayoutType);
    dest.writeInt(this.filterLayoutType);
    dest.writeInt(this.orientation);
    dest.writeInt(this.albumMediaType);
    dest.writeInt(this.exportOption);
  }
}
