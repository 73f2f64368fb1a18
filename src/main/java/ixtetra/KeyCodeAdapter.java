package ixtetra;

import javax.microedition.lcdui.Canvas;

/**
 * Turns a device key code into the Constants key codes. Digit keys and unknown codes come back
 * unchanged, because the screens read '2', '4', '5', '6' and '8' themselves.
 */
public class KeyCodeAdapter
{
    private static KeyCodeAdapter instance;
    private Canvas canvas;
    
    /**
     * Left and right soft-key codes of common handsets: -6/-7 most, -21/-22 and 21/22 Motorola,
     * -202/-203 LG.
     */
    private static final int[] LEFT_SOFT_CODES = {-6, -21, 21, -202};
    private static final int[] RIGHT_SOFT_CODES = {-7, -22, 22, -203};
    
    private KeyCodeAdapter(Canvas canvas)
    {
        this.canvas = canvas;
    }
    
    public static KeyCodeAdapter getInstance(Canvas canvas)
    {
        if(instance == null)
            instance = new KeyCodeAdapter(canvas);
        return instance;
    }
    
    public int adaptKeyCode(int keyCode)
    {
        if(keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9)
            return keyCode;
        for(int i = 0; i < LEFT_SOFT_CODES.length; i++)
        {
            if(keyCode == LEFT_SOFT_CODES[i])
                return Constants.KEY_LEFT_SOFT;
            if(keyCode == RIGHT_SOFT_CODES[i])
                return Constants.KEY_RIGHT_SOFT;
        }
        int action = 0;
        try
        {
            action = canvas.getGameAction(keyCode);
        }
        catch(Exception e){}
        switch(action)
        {
            case Canvas.UP:
                return Constants.KEY_UP;
            case Canvas.DOWN:
                return Constants.KEY_DOWN;
            case Canvas.LEFT:
                return Constants.KEY_LEFT;
            case Canvas.RIGHT:
                return Constants.KEY_RIGHT;
            case Canvas.FIRE:
                return Constants.KEY_SELECT;
        }
        return keyCode;
    }
}
