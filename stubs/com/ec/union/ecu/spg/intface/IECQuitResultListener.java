// Stand-in for the ECUnion SDK's quit prompt listener.
package com.ec.union.ecu.spg.intface;

public interface IECQuitResultListener {
    void onQuit();

    void onCancel();
}
