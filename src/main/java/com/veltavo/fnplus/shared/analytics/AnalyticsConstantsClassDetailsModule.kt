package com.veltavo.fnplus.shared.analytics

enum class AnalyticsConstantsClassDetailsModule(val value: String) {
    Ingredients("ingredients"),
    Reminder("reminder"),
    VideoThumbnail("video thumbnail"),
    Talent("talent"),
    LiveClass("live class"),
    Share("share"),
    ShareCard("share card"),
    PostClassReview("post class review"),
    PlayerOrientation("player orientation"),
    LobbyTiles("live class lobby tiles"),
    LiveClassLobby("live class lobby"),
    WatchLiveClass("watch live class"),
    Player("player"),
    /**
     * LiveClassQandA and LiveClassQuestions share "live class q&a", so a lookup by value cannot
     * tell them apart.
     */
    LiveClassQandA("live class q&a"),
    LiveClassRecipe("live class recipe"),
    LiveClassRecipeTiles("live class recipe tiles"),
    SavesDialogue("saves dialogue"),
    LiveClassQuestions("live class q&a"),
    ClassDetailsOnDemand("class details on demand"),
    ClassDetailsLive("class details live"),
    ClassDetailsPreviouslyLive("class details previously live");
}
