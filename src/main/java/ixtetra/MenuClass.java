/*
 * Runs the main menu: keys move a wrapping focus and open the focused item on release, while a
 * touch opens an item only if it goes down and comes up on the same button. Layout is worked out
 * on each call from the screen height and the btnUnSelect image size, so paint and hit testing
 * always agree. Opening an item only changes m_pBase.mState, except Play, which first sets up
 * level 1.
 */
package ixtetra;

import javax.microedition.lcdui.Graphics;

/**
 * Main menu: Play, Help, About and Exit as a column of buttons. The focused item is drawn on
 * btnSelect, the others on btnUnSelect.
 */
public class MenuClass
{
    public static final int ITEM_PLAY = 0;
    public static final int ITEM_HELP = 1;
    public static final int ITEM_ABOUT = 2;
    public static final int ITEM_EXIT = 3;
    static final String[] ITEMS = {"Play", "Help", "About", "Exit"};
    
    BaseCanvas m_pBase;
    int focus;
    /**
     * The item a touch went down on, or -1 when there is none or it was dragged off.
     */
    int pressedItem = -1;
    int gap = 10;
    
    public MenuClass(BaseCanvas base)
    {
        m_pBase = base;
    }
    
    int getItemWidth()
    {
        return m_pBase.btnUnSelect.getWidth();
    }
    
    int getItemHeight()
    {
        return m_pBase.btnUnSelect.getHeight();
    }
    
    /**
     * Top of the first item, so that the column is centred on the screen.
     */
    int getTopY()
    {
        // The column is n items plus n-1 gaps tall. Example: height 320, item 40, gap 10 gives
        // (320 - 4*50 + 10)/2 = 65, so the column runs from 65 to 255 with 65 px left below.
        return (m_pBase.height - ITEMS.length*(getItemHeight() + gap) + gap)/2;
    }
    
    /**
     * The item under (x, y), or -1.
     */
    int getItemAt(int x, int y)
    {
        int w = getItemWidth();
        // The top check has to come before the division: Java division rounds toward zero, so a y
        // just above the column would otherwise give item 0.
        if(x < (m_pBase.width - w)/2 || x > (m_pBase.width + w)/2 || y < getTopY())
            return -1;
        int item = (y - getTopY())/(getItemHeight() + gap);
        // A remainder past the item height falls in the gap. With top 65, item 40 and gap 10, y
        // 120 gives 55/50 = item 1, while y 110 leaves remainder 45, a gap, so -1.
        if(item >= ITEMS.length || (y - getTopY())%(getItemHeight() + gap) > getItemHeight())
            return -1;
        return item;
    }
    
    public void paint(Graphics g)
    {
        int itemH = getItemHeight();
        for(int i = 0; i < ITEMS.length; i++)
        {
            int y = getTopY() + i*(itemH + gap);
            try
            {
                g.drawImage(i == focus ? m_pBase.btnSelect : m_pBase.btnUnSelect, m_pBase.width/2, y, Graphics.TOP | Graphics.HCENTER);
            }
            catch(Exception e){}
            // The dark shadow in colour 5, one pixel down and right, is drawn first so that the
            // yellow label lies over it.
            SFont.drawString(g, ITEMS[i], m_pBase.width/2 + 1, y + itemH/2 + 1, Graphics.VCENTER | Graphics.HCENTER, SFont.CFONT_HEIGHT, 5);
            SFont.drawString(g, ITEMS[i], m_pBase.width/2, y + itemH/2, Graphics.VCENTER | Graphics.HCENTER, SFont.CFONT_HEIGHT, 3);
        }
    }
    
    public void run()
    {
        m_pBase.midlet.sound_play(Constants.STATE_MENU);
    }
    
    void openItem(int item)
    {
        switch(item)
        {
            case ITEM_PLAY:
                // The level is set up before the state changes, so the first game tick already
                // sees it; each Play starts level 1 again.
                m_pBase.m_pGameClass.initLevel(1);
                m_pBase.mState = Constants.STATE_GAME;
                break;
            case ITEM_HELP:
                m_pBase.mState = Constants.STATE_HELP;
                break;
            case ITEM_ABOUT:
                m_pBase.mState = Constants.STATE_ABOUT_US;
                break;
            case ITEM_EXIT:
                m_pBase.mState = Constants.STATE_EXIT;
                break;
        }
    }
    
    public void keyReleased(int keyCode)
    {
        switch(keyCode)
        {
            case Constants.KEY_UP:
            case '2':
                focus--;
                if(focus < 0)
                    focus = ITEMS.length - 1;
                break;
            case Constants.KEY_DOWN:
            case '8':
                focus++;
                if(focus >= ITEMS.length)
                    focus = 0;
                break;
            case Constants.KEY_SELECT:
            case Constants.KEY_LEFT_SOFT:
            case '5':
                openItem(focus);
                break;
            case Constants.KEY_RIGHT_SOFT:
                // Right soft leads to the exit prompt rather than ending at once.
                m_pBase.mState = Constants.STATE_EXIT;
                break;
        }
    }
    
    public void pointerPressed(int x, int y)
    {
        pressedItem = getItemAt(x, y);
        if(pressedItem != -1)
            focus = pressedItem;
    }
    
    public void pointerDragged(int x, int y)
    {
        // Once cleared, the press stays cancelled even if the finger comes back over the item.
        if(getItemAt(x, y) != pressedItem)
            pressedItem = -1;
    }
    
    public void pointerReleased(int x, int y)
    {
        if(pressedItem != -1 && getItemAt(x, y) == pressedItem)
            openItem(pressedItem);
        pressedItem = -1;
    }
}
