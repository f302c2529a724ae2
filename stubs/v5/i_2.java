// Stand-in for the Play libraries' task source (the Play Store is not rebuilt): the side that
// completes the task a.
package v5;

public class i_2<T> {
    public final m_2<T> a = new m_2<>();
}
