package ixtetra;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws single lines of text with the MIDP system font. The anchor is worked out here, so callers
 * may pass VCENTER, which Graphics.drawString does not take. The colour is an index into COLORS.
 */
public class SFont
{
    public static int CFONT_HEIGHT;
    static Font font;
    
    /**
     * 0 white, 1 black, 2 red, 3 yellow, 4 green, 5 dark shadow.
     */
    static final int[] COLORS = {0xFFFFFF, 0x000000, 0xFF0000, 0xFFFF00, 0x00FF00, 0x202020};
    
    public static void initFont()
    {
        font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
    }
    
    /**
     * lineHeight is the box height used for VCENTER and BOTTOM anchors.
     */
    public static void drawString(Graphics g, String text, int x, int y, int anchor, int lineHeight, int colour)
    {
        int w = font.stringWidth(text);
        if((anchor & Graphics.HCENTER) != 0)
            x -= w/2;
        else if((anchor & Graphics.RIGHT) != 0)
            x -= w;
        if((anchor & Graphics.VCENTER) != 0)
            y -= lineHeight/2;
        else if((anchor & Graphics.BOTTOM) != 0)
            y -= lineHeight;
        g.setFont(font);
        g.setColor(COLORS[colour]);
        g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
    }
}
