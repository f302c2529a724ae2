// Stand-in for the Play libraries' task listener (the Play Store is not rebuilt).
package v5;

public interface OnCompleteListener {
    void onComplete(m_2 task);
}
