package bolo.codeplay.com.bolo.calllogsmodule.contact_component;

import bolo.codeplay.com.bolo.calllogsmodule.contact_component.models.ContactModel;

import java.util.List;

/**
 * Receives contacts loaded or searched by a ContactPresenter.
 */
public interface ContactsView {
    void onContactLoaded(List<ContactModel> contactModelList);
}
