/*
 * Finds an afastamento by matricula and start date, then records its end date and queues it for
 * sending. buscar and atualizarDtTermAast are separate calls: the first fills the form's
 * AfastamentoDtTerminoVO with the id and identifying fields, and the second expects that id back
 * together with an end date. Each call checks its input before opening a Conexao and reports
 * through the form's EsMensagens. The write happens in one transaction that updates the record and
 * inserts an S_2230 inclusion pending item together.
 */
package br.com.seltebex.esocial.business.afastamento;

import br.com.seltebex.autorizacao.util.constantes.SistemaIds;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.afastamento.vo.dttermino.AfastamentoDtTerminoVO;
import br.com.seltebex.esocial.business.lote.pendencia.segundafase.PendenciaSegundaFaseBusiness;
import br.com.seltebex.esocial.model.afastamento.AfastamentoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.persistence.afastamento.AfastamentoPersistence;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.tratamento.TrataData;

public class AfastamentoDataTerminoBusiness {

  private EsocialSessaoJwt sessaoJwt;


  public AfastamentoDataTerminoBusiness(EsocialSessaoJwt sessaoJwt) {
    this.sessaoJwt = sessaoJwt;
  }

  /**
   * A null form comes back as a new form with an error. Otherwise both missing-field checks run
   * before returning, so the user sees every missing field at once.
   */
  public AfastamentoFormularioDtTermino buscar(AfastamentoFormularioDtTermino formulario) {

    if (formulario == null) {
      formulario = new AfastamentoFormularioDtTermino();
      formulario.getEsMensagens().adicionarNovoErro("Formulário não informado");
      return formulario;
    }

    // An empty matricula counts as missing, the same as null.
    if (formulario.getFiltroMatricula() == null || formulario.getFiltroMatricula().isEmpty()) {
      formulario.getEsMensagens().adicionarNovoErro("Matrícula não informada");
    }

    if (formulario.getFiltroDtIniAfastDate() == null) {
      formulario.getEsMensagens().adicionarNovoErro("Data de início do afastamento não informada");
    }

    if (formulario.getEsMensagens().contemAvisoOuErro()) {
      return formulario;
    }

    try (Conexao conexao = new Conexao(sessaoJwt)) {

      // The lookup is limited to the session's client; a null result ends the call with an error.
      AfastamentoModel model = new AfastamentoPersistence(conexao)
          .buscarAfastamentoPorMatriculaDtIniAfastComInicioNoContratoSemDtTermAfast(
              formulario.getFiltroMatricula(), formulario.getFiltroDtIniAfastDate(),
              sessaoJwt.getIdCliente(SistemaIds.ESOCIAL));

      if (model == null) {
        formulario.getEsMensagens().adicionarNovoErro("Afastamento não encontrado");
        return formulario;
      }

      formulario.setAfastamento(converterModelParaVO(model));

      return formulario;

    }
  }

  /**
   * Copies only the id, name, CPF, matricula and start date; the end date is left for the user to
   * fill in.
   */
  private AfastamentoDtTerminoVO converterModelParaVO(AfastamentoModel model) {

    AfastamentoDtTerminoVO vo = new AfastamentoDtTerminoVO();

    vo.setIdAfastamento(model.getIdAfastamento());
    vo.setNome(model.getNmTrab());
    vo.setCpfTrab(model.getCpfTrab());
    vo.setMatricula(model.getMatricula());
    vo.setDtIniAfast(model.getDtIniAfast());

    return vo;
  }

  public AfastamentoFormularioDtTermino atualizarDtTermAast(
      AfastamentoFormularioDtTermino formulario) {

    // A null afastamento is treated like a null form, so a new form is returned and any filters
    // the caller sent are dropped.
    if (formulario == null || formulario.getAfastamento() == null) {
      formulario = new AfastamentoFormularioDtTermino();
      formulario.getEsMensagens().adicionarNovoErro("Formulário não informado");
      return formulario;
    }

    if (formulario.getAfastamento().getIdAfastamento() == null) {
      formulario.getEsMensagens().adicionarNovoErro("Afastamento não informado");
    }

    if (formulario.getAfastamento().getDtTermAfastDate() == null) {
      formulario.getEsMensagens().adicionarNovoErro("Data de término do afastamento não informada");
    }

    if (formulario.getEsMensagens().contemAvisoOuErro()) {
      return formulario;
    }

    try (Conexao conexao = new Conexao(sessaoJwt)) {

      AfastamentoPersistence persistence = new AfastamentoPersistence(conexao);

      AfastamentoModel model = persistence
          .buscarAfastamento(formulario.getAfastamento().getIdAfastamento());

      // Same ownership check as elsewhere: another client's record is reported as not found.
      if (model == null
          || !sessaoJwt.getIdCliente(SistemaIds.ESOCIAL).equals(model.getIdCliente())) {
        formulario.getEsMensagens().adicionarNovoErro("Afastamento não encontrado");
        return formulario;
      }

      // Searches the same worker and matricula for another afastamento relative to the new end
      // date, excluding this record by its id. If one exists, the end date is refused, and the
      // message shows that record's start date as dd/MM/yyyy.
      AfastamentoModel afastamentoDtInicioAnterior =
          persistence.buscarAfastamentoAnteriorDataInformada(model.getCpfTrab(),
              model.getMatricula(), formulario.getAfastamento().getDtTermAfastDate(),
              model.getIdCliente(), model.getIdAfastamento());

      if (afastamentoDtInicioAnterior != null) {

        formulario.getEsMensagens().adicionarNovoErro(
            "Data de término do afastamento inválida."
                + " Já existe um afastamento com data de início "
                + TrataData.getDate(afastamentoDtInicioAnterior.getDtIniAfast(), "dd/MM/yyyy")
                + ".");

        return formulario;
      }


      model.setDtTermAfast(formulario.getAfastamento().getDtTermAfastDate());

      conexao.beginTransaction();

      try {

        // The model returned by atualizar replaces the local one, so the pending item is built
        // from the stored values.
        model = conexao.atualizar(model);

        String descricao = AfastamentoUtils.descricaoPendencia(model.getCpfTrab(),
            model.getNmTrab(), model.getMatricula());

        // Queued as an S_2230 INCLUSAO carrying the afastamento's start date, in the same
        // transaction as the update, so either both are kept or neither is.
        PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, model.getIdCliente(),
            model.getIdAfastamento(), ArquivoEsocial.S_2230,
            descricao, TipoEnvio.INCLUSAO, model.getDtIniAfast());

        // The success message is added only after the commit has completed.
        conexao.commitTransaction();
        formulario.getEsMensagens().adicionarNovoSucessoAtualizacao();
      } catch (Exception e) {
        conexao.rollbackTransaction();
        e.printStackTrace();
        // Unlike retificar in AfastamentoBusiness, earlier messages are kept and the error is
        // appended to them.
        formulario.getEsMensagens().adicionarNovoErro("Erro ao inserir dtTermAfast." + e);
      }

      return formulario;
    }
  }
}
