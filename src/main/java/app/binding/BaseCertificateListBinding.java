/*
 * Abstract binding for the certificate list layout with no view fields and no observed local
 * fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BaseCertificateListBinding extends ViewDataBinding {
    protected BaseCertificateListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
