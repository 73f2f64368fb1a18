package ixtetra;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * The saved progress: the highest unlocked level and the best score of each level, kept as one
 * record of ints in a RecordStore.
 */
public class GameRMS
{
    static final String STORE_NAME = "IxteTraData";
    
    int levelUnlocked;
    int[] bestScore = new int[Constants.NO_OF_LEVEL];
    
    /**
     * Reads the stored record. Without a store or record every value stays 0.
     */
    public GameRMS()
    {
        RecordStore store = null;
        try
        {
            store = RecordStore.openRecordStore(STORE_NAME, false);
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
            levelUnlocked = in.readInt();
            for(int i = 0; i < Constants.NO_OF_LEVEL; i++)
                bestScore[i] = in.readInt();
        }
        catch(Exception e){}
        close(store);
    }
    
    public void saveParamsToDB()
    {
        saveParamsToDB(true);
    }
    
    /**
     * createIfNecessary is handed to openRecordStore: with false nothing is written until the
     * store exists.
     */
    public void saveParamsToDB(boolean createIfNecessary)
    {
        RecordStore store = null;
        try
        {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(levelUnlocked);
            for(int i = 0; i < Constants.NO_OF_LEVEL; i++)
                out.writeInt(bestScore[i]);
            byte[] data = bytes.toByteArray();
            store = RecordStore.openRecordStore(STORE_NAME, createIfNecessary);
            if(store.getNumRecords() == 0)
                store.addRecord(data, 0, data.length);
            else
                store.setRecord(1, data, 0, data.length);
        }
        catch(Exception e){}
        close(store);
    }
    
    private void close(RecordStore store)
    {
        try
        {
            if(store != null)
                store.closeRecordStore();
        }
        catch(Exception e){}
    }
}
