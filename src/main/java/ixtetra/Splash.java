/*
 * Steps the logo and title screens one tick at a time and draws whichever image matches
 * m_pBase.mState. One counter serves both screens and is reset to 0 at each hand-over, so the
 * title gets its full count after the logo.
 */
package ixtetra;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Logo and title screens. Each shows for SHOW_TICKS ticks of 50 ms, about 2 s: the logo then asks
 * for sound, the title then opens the menu.
 */
public class Splash
{
    public static final int SHOW_TICKS = 40;
    
    BaseCanvas m_pBase;
    Image logo;
    Image title;
    int counter;
    
    public Splash(BaseCanvas base)
    {
        m_pBase = base;
    }
    
    public void loadImage()
    {
        try{
            // The null checks make repeated calls load each image once; a failed load leaves it
            // null, and paint's catch then skips that image.
            if(logo == null)
                logo = Image.createImage("/logo.png");
        }catch(Exception e){}
        try{
            if(title == null)
                title = Image.createImage("/title.png");
        }catch(Exception e){}
    }
    
    public void paint(Graphics g)
    {
        try
        {
            switch(m_pBase.mState)
            {
                case Constants.STATE_LOGO:
                    g.drawImage(logo, m_pBase.width/2, m_pBase.height/2, Graphics.VCENTER | Graphics.HCENTER);
                    break;
                case Constants.STATE_SPLASH:
                    g.drawImage(title, m_pBase.width/2, m_pBase.height/2, Graphics.VCENTER | Graphics.HCENTER);
                    break;
            }
        }
        catch(Exception e){}
    }
    
    public void run()
    {
        // Counting before the test means the state changes on tick SHOW_TICKS itself: 39 ticks
        // leave the logo up, and the 40th opens the sound prompt.
        counter++;
        switch(m_pBase.mState)
        {
            case Constants.STATE_LOGO:
                if(counter >= SHOW_TICKS)
                {
                    counter = 0;
                    m_pBase.mState = Constants.STATE_SOUND_ONOFF;
                }
                break;
            case Constants.STATE_SPLASH:
                m_pBase.midlet.sound_play(Constants.STATE_SPLASH);
                if(counter >= SHOW_TICKS)
                {
                    counter = 0;
                    m_pBase.mState = Constants.STATE_MENU;
                }
                break;
        }
    }
}
