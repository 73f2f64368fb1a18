package ixtetra;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Text screens: the sound prompt, the exit prompt, about and help. The text is Constants.data for
 * the state, split at '\r' and wrapped to the play width. Text taller than its area scrolls by
 * whole lines with up/down, '2'/'8' or a drag.
 */
public class DataForm
{
    BaseCanvas m_pBase;
    Vector lines = new Vector();
    int textState = -1;
    int topLine;
    int dragY;
    int marginX = 10;
    int textY = 20;
    
    public DataForm(BaseCanvas base)
    {
        m_pBase = base;
    }
    
    /**
     * Index into Constants.data: 0 sound prompt, 1 exit prompt, 2 about, 3 help, 4 help on touch
     * devices.
     */
    int getDataIndex()
    {
        switch(m_pBase.mState)
        {
            case Constants.STATE_SOUND_ONOFF:
                return 0;
            case Constants.STATE_EXIT:
                return 1;
            case Constants.STATE_ABOUT_US:
                return 2;
            default:
                return m_pBase.isTouchDevice ? 4 : 3;
        }
    }
    
    /**
     * Lays the text out again only when the state has changed, and then starts at the top.
     */
    void layout()
    {
        if(textState == m_pBase.mState)
            return;
        textState = m_pBase.mState;
        topLine = 0;
        lines.removeAllElements();
        String text = Constants.data[getDataIndex()];
        int maxWidth = m_pBase.width - 2*marginX;
        int start = 0;
        while(start <= text.length())
        {
            int end = text.indexOf('\r', start);
            if(end < 0)
                end = text.length();
            wrap(text.substring(start, end), maxWidth);
            start = end + 1;
        }
    }
    
    /**
     * Greedy word wrap. A single word wider than maxWidth stands alone on its line.
     */
    void wrap(String paragraph, int maxWidth)
    {
        String line = "";
        int start = 0;
        while(start < paragraph.length())
        {
            int end = paragraph.indexOf(' ', start);
            if(end < 0)
                end = paragraph.length();
            String word = paragraph.substring(start, end);
            String joined = line.length() == 0 ? word : line + " " + word;
            if(line.length() > 0 && SFont.font.stringWidth(joined) > maxWidth)
            {
                lines.addElement(line);
                line = word;
            }
            else
            {
                line = joined;
            }
            start = end + 1;
        }
        lines.addElement(line);
    }
    
    int getLineHeight()
    {
        return SFont.font.getHeight() + 2;
    }
    
    /**
     * Whole lines that fit between textY and the soft keys.
     */
    int getVisibleLines()
    {
        return (m_pBase.height - textY - m_pBase.selectY*3) / getLineHeight();
    }
    
    void scroll(int step)
    {
        layout();
        int maxTop = lines.size() - getVisibleLines();
        topLine += step;
        if(topLine > maxTop)
            topLine = maxTop;
        if(topLine < 0)
            topLine = 0;
    }
    
    public void paint(Graphics g)
    {
        layout();
        int lineH = getLineHeight();
        int visible = getVisibleLines();
        for(int i = 0; i < visible && topLine + i < lines.size(); i++)
        {
            String line = (String)lines.elementAt(topLine + i);
            SFont.drawString(g, line, m_pBase.width/2 + 1, textY + i*lineH + 1, Graphics.TOP | Graphics.HCENTER, lineH, 5);
            SFont.drawString(g, line, m_pBase.width/2, textY + i*lineH, Graphics.TOP | Graphics.HCENTER, lineH, 3);
        }
    }
    
    public void run()
    {
        m_pBase.midlet.sound_play(m_pBase.mState);
    }
    
    public void keyReleased(int keyCode)
    {
        switch(keyCode)
        {
            case Constants.KEY_UP:
            case '2':
                scroll(-1);
                return;
            case Constants.KEY_DOWN:
            case '8':
                scroll(1);
                return;
        }
        switch(m_pBase.mState)
        {
            case Constants.STATE_SOUND_ONOFF:
                switch(keyCode)
                {
                    case Constants.KEY_SELECT:
                    case Constants.KEY_LEFT_SOFT:
                    case '5':
                        m_pBase.midlet.bSound = true;
                        m_pBase.mState = Constants.STATE_SPLASH;
                        break;
                    case Constants.KEY_RIGHT_SOFT:
                        m_pBase.midlet.bSound = false;
                        m_pBase.mState = Constants.STATE_SPLASH;
                        break;
                }
                break;
            case Constants.STATE_EXIT:
                switch(keyCode)
                {
                    case Constants.KEY_SELECT:
                    case Constants.KEY_LEFT_SOFT:
                    case '5':
                        m_pBase.midlet.destroyApp(true);
                        break;
                    case Constants.KEY_RIGHT_SOFT:
                        m_pBase.mState = Constants.STATE_MENU;
                        break;
                }
                break;
            case Constants.STATE_HELP:
            case Constants.STATE_ABOUT_US:
                if(keyCode == Constants.KEY_RIGHT_SOFT)
                    m_pBase.mState = Constants.STATE_MENU;
                break;
        }
        // A screen left here starts again from its top when it is shown next.
        if(m_pBase.mState != textState)
            textState = -1;
    }
    
    public void pointerPressed(int x, int y)
    {
        dragY = y;
    }
    
    /**
     * Dragging up by a line height shows the next line, dragging down the previous one.
     */
    public void pointerDragged(int x, int y)
    {
        int lineH = getLineHeight();
        while(dragY - y >= lineH)
        {
            scroll(1);
            dragY -= lineH;
        }
        while(y - dragY >= lineH)
        {
            scroll(-1);
            dragY += lineH;
        }
    }
    
    public void pointerReleased(int x, int y)
    {
    }
}
