// Stand-in: the served data binding runtime (com.android.databinding:library:1.3.1) predates this
// interface, and no served version has it in this form.
package android.databinding;

public interface DataBindingComponent {
}
