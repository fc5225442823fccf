/*
 * Lists the version of each time period of the current project for a JFace viewer and labels each
 * one. Versions are gathered once, on the first getElements call, in the order the project returns
 * its time periods, then cached until dispose clears them. getText shows each version's string
 * form, except that two specific values are given other labels.
 */
package com.eldano.jhaven.admin.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;
import org.ifmc.qms.project.Project;
import org.ifmc.qms.project.TimePeriod;
import org.ifmc.qms.util.ProjectUtils;

public class VersionContentAndLabelProvider implements IStructuredContentProvider, ILabelProvider {
	private List<Object> elements;
	
	public VersionContentAndLabelProvider() {
	}

	@Override
	public Object[] getElements(Object inputElement) {
		if ( elements == null ) {
			// The viewer input is not used; rows come only from the current project.
			elements = getElementsRaw(inputElement);
		}
		return elements.toArray();
	}

    protected List<Object> getElementsRaw(Object inputElement) {
    	ArrayList<Object> versions = new ArrayList<Object>();
    	// A null project or a null time period list would throw here, as both are dereferenced
    	// without a check.
    	Project project = ProjectUtils.getCurrentProject();
    	List<TimePeriod> timePeriods = project.getTimePeriod();
    		for (TimePeriod tp: timePeriods){
    			// One entry per time period, so periods sharing a version produce duplicate rows.
    			versions.add(tp.getVersion());
    		}
		return versions;
	}
	
    @Override
    public void dispose() {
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
		// "10.6" is shown as "2.10" and "0.0" as "2.11"; any other element, including null (shown
		// as "null"), is displayed through String.valueOf unchanged.
		if ( String.valueOf(element).equalsIgnoreCase("10.6")) {
			return "2.10";
		} else if ( String.valueOf(element).equalsIgnoreCase("0.0")) {
			return "2.11";
		} else return String.valueOf(element);
	}
	
}
