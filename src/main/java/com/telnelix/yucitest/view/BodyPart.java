/*
 * Holds, for one selectable body region, a frame rectangle, an image rectangle, an integer part
 * code, a selection type and a drawable resource id, and builds the fixed lists of such regions
 * for the male and female figures, front and back. Each of the four static factories creates new
 * Rect and BodyPart objects on every call and returns them in a new ArrayList, so a selection type
 * set on one returned list never affects another. The front lists hold eight entries and the back
 * lists seven, and each list includes a code-100 entry that has a frame but no image rectangle and
 * a drawable id of 0. All coordinates are fixed integers in Rect's left, top, right, bottom order,
 * and nothing here scales them.
 */
package com.telnelix.yucitest.view;

import android.graphics.Rect;

import com.telnelix.yucitest.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 身体部位框和图像数据类
 */
public class BodyPart implements Serializable {

    /**
     * Rectangle of the selectable frame for this part; in all four lists every frame has its left
     * edge at either 49 or 887.
     */
    private Rect frameRect; //身体部位框
    /**
     * Rectangle where the part's image goes; it is null for the code-100 entry, so code that reads
     * it must check for null.
     */
    private Rect partRect;    //身体部位图像
    /**
     * Integer part code; the same code recurs across lists, e.g. 103 for the head in all four and
     * 105 for the legs or lower limbs.
     */
    private int part;       //部位
    /**
     * The constructor does not set it, so it starts at 0 and changes only through setSelectType.
     */
    private int selectType; //选择类型
    /**
     * Drawable resource id of the part image; 0 for the code-100 entry, which has no image.
     */
    private int drawableId; //drawable id

    /**
     * The rectangles are stored by reference, so later changes to a passed Rect show up in this
     * part.
     */
    public BodyPart(int part, Rect frameRect, Rect partRect, int drawableId) {
        this.frameRect = frameRect;
        this.partRect = partRect;
        this.part = part;
        this.drawableId = drawableId;
    }

    public Rect getFrameRect() {
        return frameRect;
    }

    public Rect getPartRect() {
        return partRect;
    }

    public int getPart() {
        return part;
    }

    public int getSelectType() {
        return selectType;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public int getDrawableId() {
        return drawableId;
    }

    //------------------------------------- 数据 ------------------------------------------------

    @Override
    public String toString() {
        return "BodyPart [frameRect=" + frameRect + ", partRect=" + partRect
                + ", part=" + part + ", selectType=" + selectType
                + ", drawableId=" + drawableId + "]";
    }

    /**
     * Builds the male front list in this order: head, neck, chest, the code-100 entry, upper limb,
     * lumbar, reproduction, legs. Example: the head frame (887, 129, 1032, 207) is 145 wide and 78
     * tall, and the head image rect (470, 133, 612, 281) is 142 by 148.
     */
    public static List<BodyPart> getManFrontParts() {
        List<BodyPart> bodyParts = new ArrayList<>();

        Rect frameRect_body = new Rect(49, 309, 192, 384);
        Rect frameRect_upperLimb = new Rect(49, 483, 194, 560);
        Rect frameRect_lumbar = new Rect(49, 612, 194, 689);
        Rect frameRect_reproduction = new Rect(49, 1097, 194, 1175);
        Rect frameRect_legs = new Rect(887, 1022, 1032, 1100);

        Rect frameRect_head = new Rect(887, 129, 1032, 207);
        Rect frameRect_neck = new Rect(887, 331, 1032, 409);
        Rect frameRect_chest = new Rect(887, 475, 1032, 553);

        Rect partRect_upperLimb = new Rect(289, 331, 794, 735);
        Rect partRect_lumbar = new Rect(419, 502, 662, 688);
        Rect partRect_reproduction = new Rect(399, 694, 685, 818);
        Rect partRect_legs = new Rect(393, 814, 689, 1320);

        Rect partRect_head = new Rect(470, 133, 612, 281);
        Rect partRect_neck = new Rect(475, 270, 606, 326);
        Rect partRect_chest = new Rect(414, 336, 666, 502);

        BodyPart partbodyPart_head = new BodyPart(103, frameRect_head,
                partRect_head, R.drawable.man_head);
        BodyPart partbodyPart_neck = new BodyPart(98, frameRect_neck,
                partRect_neck, R.drawable.man_neck);
        BodyPart partbodyPart_chest = new BodyPart(106, frameRect_chest,
                partRect_chest, R.drawable.man_chest);

        // Code 100 gets only a frame, with a null image rect and drawable 0.
        BodyPart bodyPart_body = new BodyPart(100, frameRect_body, null, 0);
        BodyPart partbodyPart_upperLimb = new BodyPart(101,
                frameRect_upperLimb, partRect_upperLimb, R.drawable.man_upper_limb);
        BodyPart partbodyPart_lumbar = new BodyPart(97, frameRect_lumbar,
                partRect_lumbar, R.drawable.man_lumbar);
        BodyPart partbodyPart_reproduction = new BodyPart(102,
                frameRect_reproduction, partRect_reproduction,
                R.drawable.man_reproduction);
        BodyPart partbodyPart_legs = new BodyPart(105, frameRect_legs,
                partRect_legs, R.drawable.man_legs);

        // The add order, not the construction order, fixes each part's index in the returned list.
        bodyParts.add(partbodyPart_head);
        bodyParts.add(partbodyPart_neck);
        bodyParts.add(partbodyPart_chest);

        bodyParts.add(bodyPart_body);
        bodyParts.add(partbodyPart_upperLimb);
        bodyParts.add(partbodyPart_lumbar);
        bodyParts.add(partbodyPart_reproduction);
        bodyParts.add(partbodyPart_legs);
        return bodyParts;
    }

    /**
     * Builds the male back list of seven parts: head, neck, the code-100 entry, upper limb,
     * backside (107), buttocks (104) and lower limb (105); no chest, lumbar or reproduction entry
     * appears.
     */
    public static List<BodyPart> getManBackParts() {
        List<BodyPart> bodyParts = new ArrayList<>();

        Rect frameRect_body = new Rect(49, 306, 192, 382);
        Rect frameRect_upperLimb = new Rect(49, 482, 194, 560);
        // The buttocks frame uses the left column at x 49, the slot the male front list gives to
        // reproduction, (49, 1097, 194, 1175).
        Rect frameRect_buttocks = new Rect(49, 1097, 194, 1176);

        Rect frameRect_head = new Rect(887, 129, 1032, 207);
        Rect frameRect_neck = new Rect(887, 331, 1032, 409);
        Rect frameRect_backside = new Rect(887, 475, 1032, 553);
        Rect frameRect_lowLimb = new Rect(887, 1022, 1032, 1100);

        Rect partRect_upperLimb = new Rect(289, 336, 792, 738);
        Rect partRect_lowLimb = new Rect(391, 815, 687, 1318);

        Rect partRect_head = new Rect(469, 134, 611, 281);
        Rect partRect_neck = new Rect(475, 265, 603, 325);
        Rect partRect_buttocks = new Rect(407, 670, 673, 806);
        Rect partRect_backside = new Rect(408, 324, 672, 661);

        BodyPart partbodyPart_head = new BodyPart(103, frameRect_head,
                partRect_head, R.drawable.man_head_back);
        BodyPart partbodyPart_neck = new BodyPart(98, frameRect_neck,
                partRect_neck, R.drawable.man_neck_back);

        BodyPart bodyPart_body = new BodyPart(100, frameRect_body, null, 0);
        BodyPart partbodyPart_upperLimb = new BodyPart(101,
                frameRect_upperLimb, partRect_upperLimb, R.drawable.man_upper_limb_back);
        BodyPart partbodyPart_lowLimb = new BodyPart(105, frameRect_lowLimb,
                partRect_lowLimb, R.drawable.man_low_limb_back);
        BodyPart partbodyPart_buttocks = new BodyPart(104, frameRect_buttocks,
                partRect_buttocks, R.drawable.man_buttocks_back);

        BodyPart partbodyPart_backside = new BodyPart(107, frameRect_backside,
                partRect_backside, R.drawable.man_backside);

        bodyParts.add(partbodyPart_head);
        bodyParts.add(partbodyPart_neck);
        bodyParts.add(bodyPart_body);
        bodyParts.add(partbodyPart_upperLimb);
        // Backside is added before buttocks and lower limb even though it is constructed after
        // them.
        bodyParts.add(partbodyPart_backside);
        bodyParts.add(partbodyPart_buttocks);
        bodyParts.add(partbodyPart_lowLimb);
        return bodyParts;
    }

    /**
     * Builds the female front list with the same codes and order as the male front list; only the
     * rectangles and drawables differ, and the legs entry uses the women_low_limb drawable.
     */
    public static List<BodyPart> getWomanFrontParts() {
        List<BodyPart> bodyParts = new ArrayList<>();

        Rect frameRect_body = new Rect(49, 306, 192, 382);
        Rect frameRect_upperLimb = new Rect(49, 479, 194, 557);
        Rect frameRect_lumbar = new Rect(49, 608, 194, 686);
        Rect frameRect_reproduction = new Rect(49, 1094, 194, 1172);
        Rect frameRect_legs = new Rect(887, 1019, 1032, 1097);

        Rect frameRect_head = new Rect(887, 126, 1032, 203);
        Rect frameRect_neck = new Rect(887, 328, 1032, 406);
        Rect frameRect_chest = new Rect(887, 472, 1032, 550);

        Rect partRect_upperLimb = new Rect(270, 340, 810, 737);
        Rect partRect_lumbar = new Rect(428, 530, 652, 684);
        Rect partRect_reproduction = new Rect(407, 669, 673, 792);
        Rect partRect_legs = new Rect(405, 749, 676, 1349);

        Rect partRect_head = new Rect(473, 162, 607, 286);
        Rect partRect_neck = new Rect(469, 268, 613, 336);
        Rect partRect_chest = new Rect(420, 337, 661, 531);

        BodyPart partbodyPart_head = new BodyPart(103, frameRect_head,
                partRect_head, R.drawable.women_head);
        BodyPart partbodyPart_neck = new BodyPart(98, frameRect_neck,
                partRect_neck, R.drawable.women_neck);
        BodyPart partbodyPart_chest = new BodyPart(106, frameRect_chest,
                partRect_chest, R.drawable.women_chest);

        BodyPart bodyPart_body = new BodyPart(100, frameRect_body, null, 0);
        BodyPart partbodyPart_upperLimb = new BodyPart(101,
                frameRect_upperLimb, partRect_upperLimb, R.drawable.women_upper_limb);
        BodyPart partbodyPart_lumbar = new BodyPart(97, frameRect_lumbar,
                partRect_lumbar, R.drawable.women_lumbar);
        BodyPart partbodyPart_reproduction = new BodyPart(102,
                frameRect_reproduction, partRect_reproduction,
                R.drawable.women_reproduction);
        BodyPart partbodyPart_legs = new BodyPart(105, frameRect_legs,
                partRect_legs, R.drawable.women_low_limb);

        bodyParts.add(partbodyPart_head);
        bodyParts.add(partbodyPart_neck);
        bodyParts.add(partbodyPart_chest);
        bodyParts.add(bodyPart_body);
        bodyParts.add(partbodyPart_upperLimb);
        bodyParts.add(partbodyPart_lumbar);
        bodyParts.add(partbodyPart_reproduction);
        bodyParts.add(partbodyPart_legs);
        return bodyParts;
    }

    /**
     * Builds the female back list with the same seven codes and order as the male back list; the
     * backside entry (107) uses the women_lumbar_back drawable.
     */
    public static List<BodyPart> getWomanBackParts() {
        List<BodyPart> bodyParts = new ArrayList<>();

        Rect frameRect_body = new Rect(49, 306, 192, 382);
        Rect frameRect_upperLimb = new Rect(49, 479, 192, 557);
        Rect frameRect_legs = new Rect(887, 1019, 1032, 1097);

        Rect frameRect_head = new Rect(887, 126, 1032, 205);
        Rect frameRect_neck = new Rect(887, 328, 1032, 406);
        Rect frameRect_backside = new Rect(887, 472, 1032, 550);
        // Declared with the right-column frames but placed in the left column at x 49, as in the
        // male back list.
        Rect frameRect_buttocks = new Rect(49, 1094, 194, 1172);

        Rect partRect_upperLimb = new Rect(273, 347, 812, 737);
        Rect partRect_legs = new Rect(406, 796, 679, 1348);

        Rect partRect_head = new Rect(480, 160, 610, 285);
        Rect partRect_neck = new Rect(480, 269, 607, 337);
        Rect partRect_buttocks = new Rect(398, 663, 689, 824);
        Rect partRect_backside = new Rect(431, 345, 654, 648);

        BodyPart partbodyPart_head = new BodyPart(103, frameRect_head,
                partRect_head, R.drawable.women_head_back);
        BodyPart partbodyPart_neck = new BodyPart(98, frameRect_neck,
                partRect_neck, R.drawable.women_neck_back);

        BodyPart bodyPart_body = new BodyPart(100, frameRect_body, null, 0);
        BodyPart partbodyPart_upperLimb = new BodyPart(101,
                frameRect_upperLimb, partRect_upperLimb, R.drawable.women_upper_limb_back);
        BodyPart partbodyPart_legs = new BodyPart(105, frameRect_legs,
                partRect_legs, R.drawable.women_low_limb_back);
        BodyPart partbodyPart_buttocks = new BodyPart(104, frameRect_buttocks,
                partRect_buttocks, R.drawable.women_buttocks_back);

        BodyPart partbodyPart_backside = new BodyPart(107, frameRect_backside,
                partRect_backside, R.drawable.women_lumbar_back);

        bodyParts.add(partbodyPart_head);
        bodyParts.add(partbodyPart_neck);
        bodyParts.add(bodyPart_body);
        bodyParts.add(partbodyPart_upperLimb);
        bodyParts.add(partbodyPart_backside);
        bodyParts.add(partbodyPart_buttocks);
        bodyParts.add(partbodyPart_legs);
        return bodyParts;
    }
}
