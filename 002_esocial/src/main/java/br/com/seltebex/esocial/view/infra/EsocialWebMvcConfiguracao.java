package br.com.seltebex.esocial.view.infra;

import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * Registra a verificacao de acesso em todos os endpoints do servico.
 */
@Configuration
public class EsocialWebMvcConfiguracao implements WebMvcConfigurer {

	@Override
	public void addInterceptors(InterceptorRegistry registry) {
		registry.addInterceptor(new EsocialPermissaoInterceptor());
	}
}
