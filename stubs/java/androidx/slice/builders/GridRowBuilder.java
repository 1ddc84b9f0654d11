// Stand-in for androidx.slice:slice-builders (not served): a row of cells, each with images,
// texts and the intent that a tap sends.
package androidx.slice.builders;

import android.app.PendingIntent;
import androidx.core.graphics.drawable.IconCompat;
import java.util.ArrayList;
import java.util.List;

public class GridRowBuilder {
  private final List<CellBuilder> cells = new ArrayList<>();

  public GridRowBuilder addCell(CellBuilder cell) {
    cells.add(cell);
    return this;
  }

  public List<CellBuilder> getCells() {
    return cells;
  }

  public static class CellBuilder {
    private final List<Object> parts = new ArrayList<>();
    private PendingIntent contentIntent;

    /**
     * imageMode and isLoading are dropped here, while the library keeps both to size the image and
     * to show a loading placeholder.
     */
    public CellBuilder addImage(IconCompat image, int imageMode, boolean isLoading) {
      parts.add(image);
      return this;
    }

    public CellBuilder addText(CharSequence text, boolean isLoading) {
      parts.add(text);
      return this;
    }

    public CellBuilder addTitleText(CharSequence text, boolean isLoading) {
      parts.add(text);
      return this;
    }

    public CellBuilder setContentIntent(PendingIntent intent) {
      contentIntent = intent;
      return this;
    }

    public List<Object> getParts() {
      return parts;
    }

    public PendingIntent getContentIntent() {
      return contentIntent;
    }
  }
}
