// Stand-in for the BF cloud player SDK (bf.cloud.android.playutils.BFCloudGeneralPlayerVod): on-demand play from BF cloud.
// Nothing is reported to BF's statistics servers.
package bf.cloud.android.playutils;

import android.content.Context;

import java.util.ArrayList;

public class BFCloudGeneralPlayerVod extends BFCloudGeneralPlayer {

    public BFCloudGeneralPlayerVod(Context context) {
        super(context);
    }

    public void setDefinition(String definition, VideoManager.ExpectedDefinitionMode mode) {
        mCurrentDefinition = definition;
        mExpectedDefinitionMode = mode;
    }

    public String getCurrentDefinition() {
        return mCurrentDefinition;
    }

    /** The definitions of the opened stream: only the current one is known here. */
    public ArrayList<String> getAllDefinitions() {
        ArrayList<String> list = new ArrayList<String>();
        if (mCurrentDefinition != null) {
            list.add(mCurrentDefinition);
        }
        return list;
    }

    @Override
    protected void reportPlayExperienceStatInfo() {
    }

    @Override
    protected void reportPlayProcessStatInfo() {
    }
}
