package com.zalralix.api.configuration.coupling;

// Handed in by the caller through MePopupConfigurationWrapper.Binder
public interface MiPopupConfigurationFactory {
	MiPopupConfiguration create();
}
