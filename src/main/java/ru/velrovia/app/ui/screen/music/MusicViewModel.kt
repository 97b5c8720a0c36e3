package ru.velrovia.app.ui.screen.music

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import music.LoadingStatus
import music.NoneStatus
import app.remote.MusicRepository

class MusicViewModel (
    private val repository: MusicRepository
) : ViewModel() {

    /**
     * Typed as Any so it can hold both NoneStatus and LoadingStatus.
     */
    private val _music = MutableStateFlow<Any>(NoneStatus)
    val music: StateFlow<Any> = _music.asStateFlow()

    init {
        loadMusic()
    }

    fun loadMusic() {
        // Set synchronously before the launch, so observers see LoadingStatus as soon as loadMusic
        // returns.
        _music.value = LoadingStatus
        viewModelScope.launch {
            repository.getMusic()
        }
    }
}
