/*
 * Feeds a JFace structured viewer a cached list of provider rows from the provider manager and
 * turns each row into display text. Rows load on the first getElements call, ignoring the viewer
 * input, and are kept until dispose empties and drops the list. getText hands the first three row
 * entries, as strings, to AdminUtil.getSingleDisplayProviderName.
 */
package com.eldano.jhaven.admin.util;

import java.util.List;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;

public class ProviderContentAndLabelProvider implements IStructuredContentProvider, ILabelProvider {
	private List<Object[]> elements;
	
	public ProviderContentAndLabelProvider() {
	}

    @Override
    public Object[] getElements(Object inputElement) {
    	// Lazy load; once filled, the same rows are returned even if the viewer input changes.
    	if ( elements == null ) {
			elements = getElementsRaw(inputElement);
		}
		return elements.toArray();
    }

    protected List<Object[]> getElementsRaw(Object inputElement) {
    	return AdminUtil.getProviderManager().retrieveProviderLabelInfo();
    }
    
    @Override
    public void dispose() {
    	// After dispose the field is null again, so a later getElements call fetches fresh rows.
    	if ( elements != null ) {
    		elements.clear();
    	}
    	elements = null;
    }

    @Override
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    }
    
    @Override
    public void addListener(ILabelProviderListener listener) {
    }
    
    @Override
    public boolean isLabelProperty(Object element, String property) {
    	return true;
    }
    
	@Override
	public void removeListener(ILabelProviderListener listener) {
	}
	
    @Override
    public Image getImage(Object element) {
        return null;
    }

    @Override
    public String getText(Object element) {
    	Object[] fields = (Object[])element;
    	// String.valueOf turns a null entry into "null" rather than failing; a row with fewer than
    	// three entries throws an index exception.
    	return AdminUtil.getSingleDisplayProviderName(String.valueOf(fields[0]), String.valueOf(fields[1]), String.valueOf(fields[2]));
    }
    
}
