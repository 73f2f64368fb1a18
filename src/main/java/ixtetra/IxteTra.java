package ixtetra;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

/**
 * MIDlet that owns the display, the one BaseCanvas and a single shared MIDI Player, so only one
 * music track plays at a time.
 */
public class IxteTra extends MIDlet 
{   
    boolean             soundState=false;
    int                 soundcheck;
    boolean soundOnTouchOff=false;
    BaseCanvas          canvas;
    Player              player;
    boolean             bSound = false;
    boolean             soundPlaying = false;
    Display display;
    
    /**
     * The canvas is created and shown in the constructor, so it exists exactly once; a resume
     * after pauseApp keeps the same canvas, and startApp only lifts the pause.
     */
    public IxteTra()
    {       
        display=Display.getDisplay(this);
        canvas=new BaseCanvas(this);
        display.setCurrent(canvas);
    }
    
    public Display getDisplay()
    {
        return display;
    }
    
    public void startApp() 
    {
        // Lifts the pause that pauseApp set on the shown canvas. A hidden one is left to
        // showNotify: cleared here, run would wait in wait(0) on the event thread, where
        // showNotify could never wake it.
        if(canvas.isShown())
        {
            canvas.appPaused = false;
        }
    }
    
    public void pauseApp(){
        canvas.appPaused = true;
    }
    
    public void destroyApp(boolean unconditional) 
    {
        // Save before savedata is cleared and before notifyDestroyed, because the canvas loses
        // this reference on the next line.
        canvas.savedata.saveParamsToDB(); //Store the Data
        canvas.savedata = null;
        sound_stop();
        notifyDestroyed();
    }
    
    
    //plays the music for the given screen
    public void sound_play(int trackNo) 
    {
        
        // A different track number stops the current music first. Asking again for the track
        // already recorded leaves it playing, because the block below only runs while soundPlaying
        // is false.
        if(soundcheck!=trackNo)
        {
            sound_stop();
            soundcheck=trackNo;    
        }
        
        if( bSound && !soundPlaying)
        {
            
            switch(trackNo) // as default music
            {
                // The splash, menu, exit, help, about and level screens share the same tune. A track
                // number not listed leaves player as it was.
                case Constants.STATE_SPLASH: case Constants.STATE_MENU: case Constants.STATE_EXIT:
                case Constants.STATE_HELP: case Constants.STATE_ABOUT_US: case Constants.STATE_LEVEL:
                    {
                        try 
                        {
                            player = Manager.createPlayer(new DataInputStream(getClass().getResourceAsStream("/welcome.mid")), "audio/midi");
                            // A loop count of -1 repeats without end; the game over and level
                            // complete tunes have no loop count set.
                            player.setLoopCount(-1);
                        }catch (IOException ex) {} catch (MediaException ex) {}
                    }   
                    break;
                case Constants.STATE_GAME:
                    {
                        try 
                        {
                            player = Manager.createPlayer(new DataInputStream(getClass().getResourceAsStream("/GamePlay.mid")), "audio/midi");
                            player.setLoopCount(-1);
                        }catch (IOException ex) {} catch (MediaException ex) {}
                    }
                    break;
                case Constants.STATE_GAME_OVER:
                    {
                        try 
                        {
                            player = Manager.createPlayer(new DataInputStream(getClass().getResourceAsStream("/Game Over.mid")), "audio/midi");
                        }catch (IOException ex) {} catch (MediaException ex) {}
                    }
                    break;
                case Constants.STATE_LEVELCOMP:
                    {
                        try 
                        {
                            player = Manager.createPlayer(new DataInputStream(getClass().getResourceAsStream("/levelcomplete.mid")), "audio/midi");
                        }catch (IOException ex) {} catch (MediaException ex) {}
                    }
                    break;
               
            }
           
            try 
            {
                // player stays null when the resource could not be loaded, and then soundPlaying
                // stays false.
                if(player != null) 
                {
                    Thread.sleep(750L);
                    player.start();
                    soundPlaying= true;
                }
            } catch (InterruptedException ex) {} catch (MediaException ex)
            {
                player.close();
                player=null;
            }
        }
        
    }
    
    
    public void sound_stop()
    {
        
        
        // This only acts while sound is on and a track is marked as playing; otherwise the player
        // is left as it is.
        if(player != null && bSound && soundPlaying)
        {
            // The flag is cleared before stopping, so the next sound_play can create a new player
            // even if stop throws.
            soundPlaying= false;
            try {
                    player.stop();
                     player.deallocate();
                    player.close();
                    player=null;
            }
            catch (MediaException ex)
            {
                player.close();
                player=null;
                Alert al = new Alert("sorry for intrruption"," in stopSound",null,null);
                al.setTimeout(Alert.FOREVER);
                display.setCurrent(al, canvas);
                System.out.println("error" +ex.getMessage());
                ex.printStackTrace();
            }        
        }
        
    }
        
}
