// Stand-in for the interface the data binding compiler generates for an app (no registry serves
// it): this app declares no binding adapters, so the generated interface has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
