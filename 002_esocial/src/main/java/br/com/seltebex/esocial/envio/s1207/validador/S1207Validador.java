/*
 * Validates an S-1207 integration form and reports through EsMensagens whether its beneficiary,
 * benefit numbers and rubrics exist in the system. validarLeiauteFormulario runs three validators
 * in a fixed order (ideEvento, ideBenef, dmDev) and stops at the first stage that reports a
 * warning or error. The dmDev stage needs the period and the indApuracao export code taken from
 * ideEvento, plus the client id and connection stored at construction. The two existence checks
 * only read lookups that the caller has already built.
 */
package br.com.seltebex.esocial.envio.s1207.validador;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.integracao.s1207.IntegracaoS1207Formulario;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.beneficio.BeneficiarioBeneficioModel;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

public class S1207Validador {

  // Atributos

  private UUID idCliente;
  private Conexao conexao;

  /**
   * Keeps the client id and connection, which are used only to pass to the dmDev validator.
   */
  public S1207Validador(UUID idCliente, Conexao conexao){
    this.idCliente = idCliente;
    this.conexao = conexao;
  }

  public EsMensagens validarLeiauteFormulario(IntegracaoS1207Formulario integracaoFormulario){

    EsMensagens esMensagens = new EsMensagens();

    // A null form gives a single error and no further checks, so the getters below never run on
    // null.
    if (Objects.isNull(integracaoFormulario)) {
      esMensagens.adicionarNovoErro("Dados do S-1200 não preechido");
      return esMensagens;
    }

    esMensagens.adicionar(S1207IdeEventoValidador.validar(integracaoFormulario.getEvtBenPrRP().getIdeEvento()));

    // Stopping here means the period values below are read only after ideEvento has passed its own
    // validator.
    if(esMensagens.contemAvisoOuErro()){
      return esMensagens;
    }

    String perApur = integracaoFormulario.getEvtBenPrRP().getIdeEvento().getPerApur();
    // idePeriodo holds the export code of indApuracao, not a period, and is passed to the dmDev
    // validator together with perApur.
    String idePeriodo = integracaoFormulario.getEvtBenPrRP().getIdeEvento().getIndApuracao().getCodigoExportacao();

    esMensagens.adicionar(S1207IdeBenefValidador.validar(integracaoFormulario.getEvtBenPrRP().getIdeBenef()));

    if(esMensagens.contemAvisoOuErro()){
      return esMensagens;
    }

    esMensagens.adicionar(
        S1207DmDevValidador.validar(integracaoFormulario.getEvtBenPrRP().getDmDev(), perApur, idePeriodo, this.idCliente,
            this.conexao));

    if(esMensagens.contemAvisoOuErro()){
      return esMensagens;
    }

    return esMensagens;

  }

  public EsMensagens validarBeneficiosBeneficiarioExisteNoSistema(
      Map<String, BeneficiarioBeneficioModel> beneficiarioBeneficios, Set<String> nrBeneficios){

    EsMensagens esMensagens = new EsMensagens();

    // An empty map means the beneficiary is missing, so one error is reported and no benefit
    // number is checked.
    if (!(beneficiarioBeneficios.size() > 0)) {

      esMensagens.adicionarNovoErro("Beneficiário não cadastrado no sistema.");
    } else{
      for (String nrBeneficio: nrBeneficios) {

        // Blank benefit numbers are skipped; e.g. numbers {"123", ""} with map keys {"456"} give
        // one error, for 123.
        if(ValidadorUtils.preenchido(nrBeneficio) && !beneficiarioBeneficios.containsKey(nrBeneficio)){
          esMensagens.adicionarNovoErro("N\u00b0 Benefício " + nrBeneficio + " não cadastrado no sistema.");
        }

      }
    }

    return esMensagens;

  }

  public EsMensagens validarRubricasExisteNoSistema(Map<String, RubricaModel> mapRubricas){

    EsMensagens esMensagens = new EsMensagens();

    for (Map.Entry<String, RubricaModel> rubrica: mapRubricas.entrySet()) {

      // A key whose value is null means that rubric code was not found; e.g. {"R1"→model,
      // "R2"→null} reports only R2.
      if(Objects.isNull(rubrica.getValue())) {
        esMensagens.adicionarNovoErro("Rubrica " + rubrica.getKey() + " não cadastrada no sistema");
      }

    }

    return esMensagens;

  }

}
