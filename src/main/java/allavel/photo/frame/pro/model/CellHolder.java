/*
 * Builds a fixed catalogue of 29 frame layouts when constructed. Each layout is an array of Cell
 * objects, and each Cell gets the screen width, read once through Utils, plus four fractional
 * values. The constructor fills listCells through initListCell, so a holder is complete as soon as
 * it exists.
 */
package allavel.photo.frame.pro.model;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import allavel.photo.frame.pro.util.Utils;

public class CellHolder implements Serializable {
  private static final long serialVersionUID = 1L;
  /**
   * Holds one Cell array per layout in the order initListCell adds them, so the layout marked 1
   * sits at index 0 and the one marked 29 at index 28. It is the only instance field, so it is
   * what serialization writes, and that succeeds only if Cell is itself serializable.
   */
  public List<Cell[]> listCells = new ArrayList<Cell[]>();

  /**
   * The Context is used only to read the screen width. Each new holder builds its own fresh set of
   * Cell objects.
   */
  public CellHolder(Context context) {
    super();
    initListCell(context);
  }

  private void initListCell(Context context) {
    // Read once and passed to every Cell below, so all layouts in one holder share the same width
    // value.
    int widthScreen = new Utils(context).getScreenWidth();
    //1
    Cell[] c10 = {new Cell(widthScreen, 0.05f, 0.05f, 0.9f, 0.9f)};
    listCells.add(c10);
    //2
    Cell[] c20 = {new Cell(widthScreen, 0.05f, 0.05f, 0.43f, 0.9f), new Cell(widthScreen, 0.53f, 0.05f, 0.42f, 0.9f)};
    listCells.add(c20);
    //3
    Cell[] c30 = {new Cell(widthScreen, 0.05f, 0.05f, 0.58f, 0.9f), new Cell(widthScreen, 0.68f, 0.05f, 0.27f, 0.9f)};
    listCells.add(c30);
    //4
    Cell[] c40 = {new Cell(widthScreen, 0.05f, 0.05f, 0.27f, 0.9f), new Cell(widthScreen, 0.37f, 0.05f, 0.58f, 0.9f)};
    listCells.add(c40);
    //5
    Cell[] c50 = {new Cell(widthScreen, 0.05f, 0.05f, 0.9f, 0.42f), new Cell(widthScreen, 0.05f, 0.52f, 0.9f, 0.43f)};
    listCells.add(c50);
    //6
    Cell[] c60 = {new Cell(widthScreen, 0.05f, 0.05f, 0.9f, 0.3f), new Cell(widthScreen, 0.05f, 0.4f, 0.9f, 0.55f)};
    listCells.add(c60);
    //7
    Cell[] c70 = {new Cell(widthScreen, 0.05f, 0.05f, 0.9f, 0.54f), new Cell(widthScreen, 0.05f, 0.63f, 0.9f, 0.32f)};
    listCells.add(c70);
    // 8
    Cell[] c80 = {new Cell(widthScreen, 0.05f, 0.05f, 0.43f, 0.77f), new Cell(widthScreen, 0.54f, 0.16f, 0.41f, 0.79f)};
    listCells.add(c80);
    // 9
    Cell[] c90 = {new Cell(widthScreen, 0.05f, 0.16f, 0.43f, 0.79f), new Cell(widthScreen, 0.54f, 0.05f, 0.41f, 0.79f)};
    listCells.add(c90);
    // 10
    Cell[] c100 = {new Cell(widthScreen,0.05f, 0.05f, 0.79f, 0.43f), new Cell(widthScreen, 0.16f, 0.54f, 0.79f, 0.41f) };
    listCells.add(c100);
    // 11
    Cell[] c110 = {new Cell(widthScreen, 0.16f, 0.05f, 0.79f, 0.43f), new Cell(widthScreen, 0.05f, 0.54f, 0.79f, 0.41f) };
    listCells.add(c110);
    //12
    Cell[] c120 = {new Cell(widthScreen, 0.05f, 0.05f, 0.9f, 0.28f), new Cell(widthScreen, 0.05f, 0.37f, 0.9f, 0.27f), new Cell(widthScreen, 0.05f, 0.68f, 0.9f, 0.28f)};
    listCells.add(c120);
    //13
    Cell[] c130 = {new Cell(widthScreen, 0.05f, 0.06f, 0.28f, 0.9f), new Cell(widthScreen, 0.37f, 0.06f, 0.27f, 0.9f), new Cell(widthScreen, 0.68f, 0.06f, 0.28f, 0.9f)};
    listCells.add(c130);
    //14
    Cell[] c140 = {new Cell(widthScreen, 0.05f, 0.05f, 0.43f, 0.9f), new Cell(widthScreen, 0.53f, 0.05f, 0.41f, 0.42f), new Cell(widthScreen, 0.53f, 0.52f, 0.41f, 0.43f)};
    listCells.add(c140);
    //15
    Cell[] c150 = {new Cell(widthScreen, 0.05f, 0.05f, 0.9f, 0.43f), new Cell(widthScreen, 0.05f, 0.54f, 0.43f, 0.41f), new Cell(widthScreen, 0.53f, 0.54f, 0.42f, 0.41f)};
    listCells.add(c150);
    //16
    Cell[] c160 = {new Cell(widthScreen, 0.05f, 0.05f, 0.41f, 0.43f), new Cell(widthScreen, 0.05f, 0.53f, 0.41f, 0.42f), new Cell(widthScreen, 0.52f, 0.05f, 0.43f, 0.9f)};
    listCells.add(c160);
    //17
    Cell[] c170 = {new Cell(widthScreen, 0.05f, 0.05f, 0.42f, 0.41f), new Cell(widthScreen, 0.52f, 0.05f, 0.43f, 0.41f), new Cell(widthScreen, 0.05f, 0.52f, 0.9f, 0.43f)};
    listCells.add(c170);
    //18
    Cell[] c180 = {new Cell(widthScreen, 0.05f, 0.05f, 0.42f, 0.42f), new Cell(widthScreen, 0.53f, 0.05f, 0.42f, 0.42f), new Cell(widthScreen, 0.05f, 0.53f, 0.42f, 0.42f), new Cell(widthScreen, 0.53f, 0.53f, 0.42f, 0.42f)};
    listCells.add(c180);
    //19
    Cell[] c190 = {new Cell(widthScreen, 0.04f, 0.04f, 0.58f, 0.45f), new Cell(widthScreen, 0.65f, 0.04f, 0.31f, 0.45f), new Cell(widthScreen, 0.04f, 0.52f, 0.31f, 0.45f), new Cell(widthScreen, 0.38f, 0.52f, 0.58f, 0.45f)};
    listCells.add(c190);
    //20
    Cell[] c200 = {new Cell(widthScreen, 0.04f, 0.04f, 0.45f, 0.31f), new Cell(widthScreen, 0.52f, 0.04f, 0.45f, 0.58f), new Cell(widthScreen, 0.04f, 0.39f, 0.45f, 0.58f), new Cell(widthScreen, 0.52f, 0.66f, 0.45f, 0.31f)};
    listCells.add(c200);
    //21
    Cell[] c210 = {new Cell(widthScreen, 0.04f, 0.04f, 0.45f, 0.93f), new Cell(widthScreen, 0.52f, 0.04f, 0.45f, 0.30f), new Cell(widthScreen, 0.52f, 0.37f, 0.45f, 0.28f), new Cell(widthScreen, 0.52f, 0.68f, 0.45f, 0.29f)};
    listCells.add(c210);
    //22
    Cell[] c220 = {new Cell(widthScreen, 0.04f, 0.04f, 0.93f, 0.45f), new Cell(widthScreen, 0.04f, 0.52f, 0.29f, 0.45f), new Cell(widthScreen, 0.36f, 0.52f, 0.28f, 0.45f), new Cell(widthScreen, 0.67f, 0.52f, 0.30f, 0.45f)};
    listCells.add(c220);
    //23
    Cell[] c230 = {new Cell(widthScreen, 0.03f, 0.03f, 0.21f, 0.94f), new Cell(widthScreen, 0.27f, 0.03f, 0.21f, 0.94f), new Cell(widthScreen, 0.52f, 0.03f, 0.21f, 0.94f), new Cell(widthScreen, 0.76f, 0.03f, 0.21f, 0.94f)};
    listCells.add(c230);
    //24
    Cell[] c240 = {new Cell(widthScreen, 0.03f, 0.03f, 0.45f, 0.24f), new Cell(widthScreen, 0.52f, 0.03f, 0.45f, 0.24f), new Cell(widthScreen, 0.03f, 0.30f, 0.45f, 0.24f), new Cell(widthScreen, 0.52f, 0.30f, 0.45f, 0.24f), new Cell(widthScreen, 0.03f, 0.57f, 0.94f, 0.4f)};
    listCells.add(c240);
    //25
    Cell[] c250 = {new Cell(widthScreen, 0.52f, 0.73f, 0.45f, 0.24f), new Cell(widthScreen, 0.03f, 0.73f, 0.45f, 0.24f), new Cell(widthScreen, 0.52f, 0.46f, 0.45f, 0.24f), new Cell(widthScreen, 0.03f, 0.46f, 0.45f, 0.24f), new Cell(widthScreen, 0.03f, 0.03f, 0.94f, 0.4f)};
    listCells.add(c250);
    //26
    Cell[] c260 = {new Cell(widthScreen, 0.60f, 0.03f, 0.37f, 0.31f), new Cell(widthScreen, 0.60f, 0.36f, 0.37f, 0.29f), new Cell(widthScreen, 0.60f, 0.67f, 0.37f, 0.30f), new Cell(widthScreen, 0.03f, 0.03f, 0.54f, 0.62f), new Cell(widthScreen, 0.03f, 0.67f, 0.54f, 0.30f)};
    listCells.add(c260);
    //27
    Cell[] c270 = {new Cell(widthScreen, 0.03f, 0.03f, 0.48f, 0.54f), new Cell(widthScreen, 0.52f, 0.03f, 0.46f, 0.54f), new Cell(widthScreen, 0.04f, 0.60f, 0.30f, 0.37f), new Cell(widthScreen, 0.36f, 0.60f, 0.29f, 0.37f), new Cell(widthScreen, 0.67f, 0.60f, 0.31f, 0.37f)};
    listCells.add(c270);
    //28
    Cell[] c280 = {new Cell(widthScreen, 0.03f, 0.52f, 0.24f, 0.45f), new Cell(widthScreen, 0.73f, 0.52f, 0.24f, 0.45f), new Cell(widthScreen, 0.73f, 0.03f, 0.24f, 0.45f), new Cell(widthScreen, 0.03f, 0.03f, 0.24f, 0.45f), new Cell(widthScreen, 0.30f, 0.03f, 0.4f, 0.94f)};
    listCells.add(c280);
    //29
    Cell[] c290 = {new Cell(widthScreen, 0.03f, 0.03f, 0.3f, 0.3f), new Cell(widthScreen, 0.35f, 0.03f, 0.3f, 0.3f), new Cell(widthScreen, 0.67f, 0.03f, 0.3f, 0.3f), new Cell(widthScreen, 0.03f, 0.35f, 0.3f, 0.3f), new Cell(widthScreen, 0.35f, 0.35f, 0.3f, 0.3f), new Cell(widthScreen, 0.67f, 0.35f, 0.3f, 0.3f), new Cell(widthScreen, 0.03f, 0.67f, 0.3f, 0.3f), new Cell(widthScreen, 0.35f, 0.67f, 0.3f, 0.3f), new Cell(widthScreen, 0.67f, 0.67f, 0.3f, 0.3f)};
    listCells.add(c290);

  }



}
