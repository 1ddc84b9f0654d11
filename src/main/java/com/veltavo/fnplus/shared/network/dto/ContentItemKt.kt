package com.veltavo.fnplus.shared.network.dto
